// Host stand-in for Minecraft's AttributeContainer: an entity's attribute instances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    public class_5131(class_1320... attributes) {
        for (class_1320 attribute : attributes) instances.put(attribute, new class_1324(attribute));
    }

    public class_1324 method_26842(class_1320 attribute) {
        return instances.get(attribute);
    }

    public boolean method_27306(class_1320 attribute) {
        return instances.containsKey(attribute);
    }

    public double method_26852(class_1320 attribute) {
        class_1324 instance = instances.get(attribute);
        // The message names the translation key, where Minecraft names the attribute's registry
        // id.
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        return instance.method_6194();
    }

    /** The attributes by translation key, as saved with the entity. */
    public class_2487 host$save() {
        class_2487 nbt = new class_2487();
        instances.forEach((attribute, instance) -> nbt.method_10566(attribute.method_26830(), instance.method_26975()));
        return nbt;
    }

    public void host$load(class_2487 nbt) {
        instances.forEach((attribute, instance) -> {
            if (nbt.method_10545(attribute.method_26830())) instance.method_26980(nbt.method_10562(attribute.method_26830()));
        });
    }

    public void host$copy(class_5131 other) {
        instances.forEach((attribute, instance) -> instance.host$copy(other.method_26842(attribute)));
    }
}
