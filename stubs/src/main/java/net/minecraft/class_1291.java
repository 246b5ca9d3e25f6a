// Host stand-in for Minecraft's StatusEffect: category, colour, attribute modifiers and the hooks an
// entity calls when the effect is applied, ticks and is removed.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }

    public boolean method_5573() {
        return category == class_4081.field_18271;
    }

    public boolean method_5561() {
        return false;
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5572(class_1309 entity, int amplifier) {
    }

    public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) {
        method_5572(target, amplifier);
    }

    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> entry : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(entry.getKey());
            if (instance == null) continue;
            class_1322 m = entry.getValue();
            instance.method_6202(m);
            instance.method_26837(new class_1322(m.method_6189(), method_5567() + " " + amplifier,
                    m.method_6186() * (amplifier + 1), m.method_6182()));
        }
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> entry : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(entry.getKey());
            if (instance != null) instance.method_6202(entry.getValue());
        }
    }

    /**
     * An unregistered effect gives effect.unregistered here, where Minecraft gives
     * effect.unregistered_sadface; Minecraft also turns each slash in the path into a dot, which
     * this stub does not.
     */
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_5560() {
        return class_2561.method_43471(method_5567());
    }
}
