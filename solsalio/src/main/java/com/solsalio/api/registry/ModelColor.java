package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Optional tint color for a hero model.
 *
 * All fields default to 1.0 (white = no tint). Set only the channels you
 * want to change. For example:
 *
 * "model_color": { "red": 0.3, "green": 1.0, "blue": 0.4 }
 */
public record ModelColor(float red, float green, float blue, float alpha) {

    /**
     * Identity tint: every channel is 1.0, the same values the codec fills in for any omitted
     * field.
     */
    public static final ModelColor DEFAULT = new ModelColor(1.0f, 1.0f, 1.0f, 1.0f);

    /**
     * Each channel is optional on its own, so an empty object decodes to DEFAULT. Values are not
     * clamped to any range here.
     */
    public static final Codec<ModelColor> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.FLOAT.optionalFieldOf("red",   1.0f).forGetter(ModelColor::red),
        Codec.FLOAT.optionalFieldOf("green", 1.0f).forGetter(ModelColor::green),
        Codec.FLOAT.optionalFieldOf("blue",  1.0f).forGetter(ModelColor::blue),
        Codec.FLOAT.optionalFieldOf("alpha", 1.0f).forGetter(ModelColor::alpha)
    ).apply(inst, ModelColor::new));
}
