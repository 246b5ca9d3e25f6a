// Host stand-in for Minecraft's EntityAttribute: a named attribute with a default and bounds.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double method_6169() {
        return fallback;
    }

    public String method_26830() {
        return translationKey;
    }

    /**
     * Vanilla clamps only in ClampedEntityAttribute; this stub clamps every attribute.
     */
    public double method_6165(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }
}
