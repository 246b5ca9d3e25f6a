// Host stand-in for Minecraft's Style: colour and formatting of a text (kept, not drawn).
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null);
    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;

    private class_2583(Integer color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public Integer host$color() {
        return color;
    }

    public class_2583 method_10977(class_124 formatting) {
        if (formatting.host$color() != null) return new class_2583(formatting.host$color(), bold, italic);
        if (formatting == class_124.field_1067) return method_10982(true);
        if (formatting == class_124.field_1056) return new class_2583(color, bold, true);
        return this;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, bold, italic);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic);
    }

    /** This style with what it leaves unset taken from parent. */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic);
    }
}
