// Host stand-in for Minecraft's EntityAttributeModifier.
package net.minecraft;

import java.util.UUID;

/**
 * Has no equals or hashCode, so modifiers compare by identity, while Minecraft's compare by UUID.
 */
public class class_1322 {
    private final UUID uuid;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID uuid, String name, double value, class_1323 operation) {
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public class_1322(String name, double value, class_1323 operation) {
        this(UUID.randomUUID(), name, value, operation);
    }

    public UUID method_6189() {
        return uuid;
    }

    public String method_6185() {
        return name;
    }

    public double method_6186() {
        return value;
    }

    public class_1323 method_6182() {
        return operation;
    }

    /** Host stand-in for EntityAttributeModifier.Operation. */
    public enum class_1323 {
        field_6328, field_6330, field_6331
    }
}
