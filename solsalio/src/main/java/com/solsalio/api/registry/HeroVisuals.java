/*
 * Holds a hero's elytra texture string and its ModelColor, both optional in JSON.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Hero visual configuration (elytra texture, model color). */
public record HeroVisuals(
        String elytraTexture,
        ModelColor modelColor
) {
    /**
     * HeroEntry uses this when "visuals" is absent. It matches CODEC's defaults of an empty
     * texture and ModelColor.DEFAULT.
     */
    public static final HeroVisuals DEFAULT = new HeroVisuals("", ModelColor.DEFAULT);

    public static final Codec<HeroVisuals> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.optionalFieldOf("elytra_texture", "").forGetter(HeroVisuals::elytraTexture),
            ModelColor.CODEC.optionalFieldOf("model_color", ModelColor.DEFAULT).forGetter(HeroVisuals::modelColor)
    ).apply(inst, HeroVisuals::new));
}
