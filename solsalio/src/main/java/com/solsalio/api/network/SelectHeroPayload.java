package com.solsalio.api.network;

import net.minecraft.class_2540;

/** Carries the id of the hero picked in the hero selection GUI. */
public class SelectHeroPayload {
    private final String heroId;

    public SelectHeroPayload(String heroId) {
        this.heroId = heroId;
    }

    public String heroId() { return heroId; }

    /**
     * Wire format is a single string; write and read must stay symmetric.
     */
    public static void write(class_2540 buf, SelectHeroPayload payload) {
        buf.method_10814(payload.heroId);
    }

    public static SelectHeroPayload read(class_2540 buf) {
        return new SelectHeroPayload(buf.method_19772());
    }
}
