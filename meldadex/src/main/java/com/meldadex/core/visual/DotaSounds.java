/*
 * Creates sixteen sound events under the meldadex namespace and registers each one, under the same
 * identifier, in a static initializer. The fields are built first, in declaration order, and then
 * the static block runs. Both happen only when the class is first initialized, so the first read
 * of any field or the first call to init registers all sixteen. Later touches of the class do
 * nothing more, so this class never registers an identifier twice. init has an empty body; calling
 * it only forces that initialization at a chosen moment.
 */
package com.meldadex.core.visual;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Holds no instance state: every member is static, and the fields are final once the class has
 * initialized.
 */
public class DotaSounds {
    // Item sounds
    public static final class_3414 HEX_APPLY = class_3414.method_47908(new class_2960("meldadex", "hex_apply"));
    /**
     * The path string in each field must match the one used for the same event in the static block
     * below. Otherwise an event would be registered under a different identifier from the one it
     * was created with.
     */
    public static final class_3414 DISARM_BLOCK = class_3414.method_47908(new class_2960("meldadex", "disarm_block"));
    public static final class_3414 SILENCE_BLOCK = class_3414.method_47908(new class_2960("meldadex", "silence_block"));
    public static final class_3414 BKB_ACTIVATE = class_3414.method_47908(new class_2960("meldadex", "bkb_activate"));
    public static final class_3414 AEON_DISK_ACTIVATE = class_3414.method_47908(new class_2960("meldadex", "aeon_disk_activate"));
    public static final class_3414 REFRESHER = class_3414.method_47908(new class_2960("meldadex", "refresher"));
    public static final class_3414 NULLIFIER_CAST = class_3414.method_47908(new class_2960("meldadex", "nullifier_cast"));
    public static final class_3414 NULLIFIER_HIT = class_3414.method_47908(new class_2960("meldadex", "nullifier_hit"));
    public static final class_3414 HEALING_SALVE_USE = class_3414.method_47908(new class_2960("meldadex", "healing_salve_use"));
    public static final class_3414 CLARITY_USE = class_3414.method_47908(new class_2960("meldadex", "clarity_use"));
    public static final class_3414 MANGO_USE = class_3414.method_47908(new class_2960("meldadex", "mango_use"));
    public static final class_3414 BATTLE_FURY_CLEAVE = class_3414.method_47908(new class_2960("meldadex", "battle_fury_cleave"));
    public static final class_3414 TANGO_USE = class_3414.method_47908(new class_2960("meldadex", "tango_use"));
    public static final class_3414 TELEPORT_USE = class_3414.method_47908(new class_2960("meldadex", "teleport_use"));

    // Blade Mail sounds
    public static final class_3414 BLADE_MAIL_ACTIVE = class_3414.method_47908(new class_2960("meldadex", "blade_mail_active"));
    public static final class_3414 BLADE_MAIL_BAM = class_3414.method_47908(new class_2960("meldadex", "blade_mail_bam"));

    // Registration happens when the class is first loaded
    static {
        // Item sounds
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "hex_apply"), HEX_APPLY);
        // The identifiers are built again here rather than reused from the events, so adding a
        // sound means writing the path twice, once in the field and once in this block. Every
        // registration targets the same registry, class_7923.field_41172.
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "disarm_block"), DISARM_BLOCK);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "silence_block"), SILENCE_BLOCK);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "bkb_activate"), BKB_ACTIVATE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "aeon_disk_activate"), AEON_DISK_ACTIVATE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "refresher"), REFRESHER);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "nullifier_cast"), NULLIFIER_CAST);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "nullifier_hit"), NULLIFIER_HIT);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "healing_salve_use"), HEALING_SALVE_USE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "clarity_use"), CLARITY_USE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "mango_use"), MANGO_USE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "battle_fury_cleave"), BATTLE_FURY_CLEAVE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "tango_use"), TANGO_USE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "teleport_use"), TELEPORT_USE);

        // Blade Mail sounds
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "blade_mail_active"), BLADE_MAIL_ACTIVE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("meldadex", "blade_mail_bam"), BLADE_MAIL_BAM);
    }

    /**
     * The body is empty. The first call runs the static block above, unless the class was already
     * initialized, and every later call has no effect.
     */
    public static void init() {
    }
}
