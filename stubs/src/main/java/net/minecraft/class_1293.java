// Host stand-in for Minecraft's StatusEffectInstance: an effect with its duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_1291 type) {
        this(type, 0, 0);
    }

    public class_1293(class_1291 type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles,
                      boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return showParticles;
    }

    public boolean method_5592() {
        return showIcon;
    }

    public boolean method_48559() {
        return duration == -1;
    }

    public String method_5586() {
        return type.method_5567();
    }

    /** Takes the stronger amplifier, or the longer duration at the same amplifier; true when it changed. */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        // Unlike Minecraft's upgrade, a weaker effect that lasts longer is dropped instead of
        // being kept hidden to take over later, and an infinite duration (-1) never replaces a
        // finite one at the same amplifier.
        if (that.amplifier > amplifier) {
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (that.amplifier == amplifier && that.duration > duration && duration != -1) {
            duration = that.duration;
            changed = true;
        }
        // Minecraft also takes the ambient flag of a newcomer that is not ambient, and counts that
        // as a change, even when nothing else improved.
        if (that.ambient != ambient && changed) ambient = that.ambient;
        if (that.showParticles != showParticles) {
            showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != showIcon) {
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One tick: runs the effect's update when due and counts down; false once it has run out. */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (method_48559() || duration > 0) {
            int time = method_48559() ? entity.field_6012 : duration;
            if (type.method_5552(time, amplifier)) type.method_5572(entity, amplifier);
            if (duration > 0) duration--;
        }
        return method_48559() || duration > 0;
    }

    @Override
    public String toString() {
        return method_5586() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
