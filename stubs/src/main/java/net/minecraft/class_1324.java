// Host stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers, computed as
// vanilla does (additions, then base multipliers, then total multipliers, clamped).
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_1324 {
    private final class_1320 attribute;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new java.util.HashSet<>();
    private double baseValue;

    public class_1324(class_1320 attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.method_6169();
    }

    public class_1320 method_6198() {
        return attribute;
    }

    public double method_6201() {
        return baseValue;
    }

    /**
     * Vanilla also notifies the owning container so the change gets synced; this stub only stores
     * the value.
     */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public double method_6194() {
        double value = baseValue;
        for (class_1322 m : modifiers.values()) {
            if (m.method_6182() == class_1322.class_1323.field_6328) value += m.method_6186();
        }
        double result = value;
        for (class_1322 m : modifiers.values()) {
            if (m.method_6182() == class_1322.class_1323.field_6330) result += value * m.method_6186();
        }
        for (class_1322 m : modifiers.values()) {
            if (m.method_6182() == class_1322.class_1323.field_6331) result *= 1 + m.method_6186();
        }
        return attribute.method_6165(result);
    }

    public class_1322 method_6199(UUID uuid) {
        return modifiers.get(uuid);
    }

    public boolean method_6196(class_1322 modifier) {
        return modifiers.containsKey(modifier.method_6189());
    }

    /**
     * Vanilla returns an immutable copy; this stub returns the live map view, which reflects later
     * adds and removals.
     */
    public Collection<class_1322> method_6195() {
        return modifiers.values();
    }

    private void add(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void method_26835(class_1322 modifier) {
        add(modifier);
    }

    public void method_26837(class_1322 modifier) {
        add(modifier);
        persistent.add(modifier.method_6189());
    }

    public void method_6202(class_1322 modifier) {
        method_6200(modifier.method_6189());
    }

    public void method_6200(UUID uuid) {
        modifiers.remove(uuid);
        persistent.remove(uuid);
    }

    /** The base value and persistent modifiers, as vanilla saves them with the entity. */
    public class_2487 method_26975() {
        class_2487 nbt = new class_2487();
        nbt.method_10549("Base", baseValue);
        class_2499 list = new class_2499();
        for (class_1322 m : modifiers.values()) {
            if (!persistent.contains(m.method_6189())) continue;
            class_2487 tag = new class_2487();
            tag.method_10582("UUID", m.method_6189().toString());
            tag.method_10582("Name", m.method_6185());
            tag.method_10549("Amount", m.method_6186());
            tag.method_10569("Operation", m.method_6182().ordinal());
            list.add(tag);
        }
        nbt.method_10566("Modifiers", list);
        return nbt;
    }

    public void method_26980(class_2487 nbt) {
        baseValue = nbt.method_10574("Base");
        for (class_2520 element : nbt.method_10554("Modifiers", 10)) {
            class_2487 tag = (class_2487) element;
            class_1322 m = new class_1322(UUID.fromString(tag.method_10558("UUID")), tag.method_10558("Name"),
                    tag.method_10574("Amount"), class_1322.class_1323.values()[tag.method_10550("Operation")]);
            modifiers.put(m.method_6189(), m);
            persistent.add(m.method_6189());
        }
    }

    /** Host: takes the other side's base value and modifiers, as the server sends a player's attributes. */
    public void host$copy(class_1324 other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
    }
}
