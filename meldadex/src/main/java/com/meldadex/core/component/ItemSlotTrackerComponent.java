/*
 * Declares a component, registered as meldadex:item_slot_tracker and kept in sync automatically,
 * that holds two independent per-item tick counters: slot cooldowns and normal cooldowns. The one
 * implementation shown treats a missing entry as 0.
 */
package com.meldadex.core.component;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.component.ComponentV3;
import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public interface ItemSlotTrackerComponent extends ComponentV3, AutoSyncedComponent {
    ComponentKey<ItemSlotTrackerComponent> KEY = ComponentRegistry.getOrCreate(
            new class_2960("meldadex", "item_slot_tracker"),
            ItemSlotTrackerComponent.class);

    int getSlotCooldown(class_1792 item);
    void setSlotCooldown(class_1792 item, int ticks);
    void removeSlotCooldown(class_1792 item);

    int getNormalCooldown(class_1792 item);
    void setNormalCooldown(class_1792 item, int ticks);
    void removeNormalCooldown(class_1792 item);

    Map<class_1792, Integer> getAllNormalCooldowns();
    /**
     * Only items in activeItems count down. The implementation drops entries that reach zero and
     * syncs at most once per call.
     */
    void tickAll(Set<class_1792> activeItems);
}
