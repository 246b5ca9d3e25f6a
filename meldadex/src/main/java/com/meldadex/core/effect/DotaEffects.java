/*
 * Builds the mod's status effects as shared static instances and registers each one under the
 * "meldadex" namespace. Eight fields are plain DotaMobEffect objects that differ only in their
 * category constant and integer argument; the other five come from their own subclasses. The
 * static block then gives HEX an attribute modifier and an apply sound. register() has to run
 * before any of these effects can be found in the registry by id.
 */
package com.meldadex.core.effect;

import com.meldadex.core.visual.DotaSounds;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Effects are built when the class loads but reach the registry only when register() runs.
 */
public class DotaEffects {
    /**
     * IMMUNITY and AEON_SHIELD use category field_18271, and the other six plain DotaMobEffect
     * fields use field_18272.
     */
    public static final class_1291 IMMUNITY = new DotaMobEffect(class_4081.field_18271, 0xFFFFFF);
    public static final class_1291 STUN = new DotaMobEffect(class_4081.field_18272, 0xFFFF00);
    public static final class_1291 SILENCE = new DotaMobEffect(class_4081.field_18272, 0x808080);
    public static final class_1291 DISARM = new DotaMobEffect(class_4081.field_18272, 0xFF6600);
    public static final class_1291 ROOT = new DotaMobEffect(class_4081.field_18272, 0x8B4513);
    public static final class_1291 HEX = new DotaMobEffect(class_4081.field_18272, 0xFF69B4);
    public static final class_1291 BREAK = new DotaMobEffect(class_4081.field_18272, 0x4B0082);
    /**
     * AEON_SHIELD and TANGO_HEAL are registered below but have no DotaEffectType.
     */
    public static final class_1291 AEON_SHIELD = new DotaMobEffect(class_4081.field_18271, 0xFF8800);
    /**
     * These five are built from their own subclasses, so their per-tick or apply behaviour lives
     * there rather than in the arguments passed here.
     */
    public static final class_1291 NULLIFIER = new NullifierEffect();
    public static final class_1291 HEALING_SALVE = new HealingSalveEffect();
    public static final class_1291 CLARITY = new ClarityEffect();
    public static final class_1291 TANGO_HEAL = new TangoHealEffect();
    public static final class_1291 IMMORTALITY = new ImmortalityEffect();

    static {
        // Field initializers run before this block in textual order, so HEX already exists. The
        // modifier (-0.90 on attribute field_23719, operation field_6331) is attached to the
        // single shared HEX instance, so every application of HEX carries it. The cast below works
        // only because HEX was built as a DotaMobEffect, which has the sound setter.
        HEX.method_5566(
            class_5134.field_23719,
            "a1b2c3d4-e5f6-7890-abcd-ef1234567890",
            -0.90,
            class_1322.class_1323.field_6331);
        ((DotaMobEffect) HEX).setApplySound(DotaSounds.HEX_APPLY);
    }

    /**
     * Calling this static method first initializes the class, so HEX already has its modifier and
     * sound when it is registered. All thirteen fields are registered, each under a distinct id.
     */
    public static void register() {
        // Registry paths match the DotaEffectType ids for every effect that has a type. Keep them
        // in step when renaming.
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "immunity"), IMMUNITY);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "stun"), STUN);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "silence"), SILENCE);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "disarm"), DISARM);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "root"), ROOT);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "hex"), HEX);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "break"), BREAK);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "aeon_shield"), AEON_SHIELD);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "immortality"), IMMORTALITY);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "nullifier"), NULLIFIER);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "healing_salve"), HEALING_SALVE);
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "clarity"), CLARITY);
        // A new effect needs both a field above and a line here; without the line it exists but
        // stays unregistered.
        class_2378.method_10230(class_7923.field_41174, new class_2960("meldadex", "tango_heal"), TANGO_HEAL);
    }
}
