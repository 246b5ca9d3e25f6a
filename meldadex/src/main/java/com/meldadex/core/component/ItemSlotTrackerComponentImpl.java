/*
 * Stores slot and normal cooldowns per item for one player in two hash maps. Setters and removers
 * sync right away, while tickAll counts down the items in the given set and syncs once. The NBT
 * methods round-trip both maps through registry id strings.
 */
package com.meldadex.core.component;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemSlotTrackerComponentImpl implements ItemSlotTrackerComponent {

    /**
     * The player whose component this is. Every KEY.sync call targets it.
     */
    private final class_1657 provider;
    private final Map<class_1792, Integer> slotCooldowns = new HashMap<>();
    private final Map<class_1792, Integer> normalCooldowns = new HashMap<>();

    public ItemSlotTrackerComponentImpl(class_1657 provider) {
        this.provider = provider;
    }

    @Override
    public int getSlotCooldown(class_1792 item) {
        // A missing entry and a stored 0 both read as 0, so callers cannot tell them apart.
        return slotCooldowns.getOrDefault(item, 0);
    }

    @Override
    public void setSlotCooldown(class_1792 item, int ticks) {
        slotCooldowns.put(item, ticks);
        // Each single change is synced at once, so calling this in a loop sends one sync per item.
        KEY.sync(provider);
    }

    @Override
    public void removeSlotCooldown(class_1792 item) {
        slotCooldowns.remove(item);
        KEY.sync(provider);
    }

    @Override
    public int getNormalCooldown(class_1792 item) {
        return normalCooldowns.getOrDefault(item, 0);
    }

    @Override
    public void setNormalCooldown(class_1792 item, int ticks) {
        normalCooldowns.put(item, ticks);
        KEY.sync(provider);
    }

    @Override
    public Map<class_1792, Integer> getAllNormalCooldowns() {
        // Returns the backing map itself, not a copy. Changes made through it are not synced and
        // are seen by tickAll.
        return normalCooldowns;
    }

    @Override
    public void removeNormalCooldown(class_1792 item) {
        normalCooldowns.remove(item);
        KEY.sync(provider);
    }

    @Override
    public void tickAll(Set<class_1792> activeItems) {
        // Collects whether any entry was decremented, so both maps share one sync at the end.
        boolean changed = false;

        Iterator<Map.Entry<class_1792, Integer>> slotIt = slotCooldowns.entrySet().iterator();
        while (slotIt.hasNext()) {
            Map.Entry<class_1792, Integer> entry = slotIt.next();
            // Entries for items outside activeItems, and entries already at 0 or below, are left
            // untouched and stay in the map. Example: a value of 2 becomes 1 on the first call and
            // 0 on the second, and is then removed.
            if (activeItems.contains(entry.getKey()) && entry.getValue() > 0) {
                entry.setValue(entry.getValue() - 1);
                changed = true;
                if (entry.getValue() <= 0) {
                    // Removing through the iterator is what keeps this loop from throwing
                    // ConcurrentModificationException while it walks the map.
                    slotIt.remove();
                }
            }
        }

        Iterator<Map.Entry<class_1792, Integer>> normalIt = normalCooldowns.entrySet().iterator();
        while (normalIt.hasNext()) {
            Map.Entry<class_1792, Integer> entry = normalIt.next();
            if (activeItems.contains(entry.getKey()) && entry.getValue() > 0) {
                entry.setValue(entry.getValue() - 1);
                changed = true;
                if (entry.getValue() <= 0) {
                    normalIt.remove();
                }
            }
        }

        // When no item was active with a positive count, no sync is sent.
        if (changed) {
            KEY.sync(provider);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Clearing first means items absent from the tag lose their cooldown instead of keeping
        // the old value.
        slotCooldowns.clear();
        normalCooldowns.clear();

        class_2487 slotTag = tag.method_10562("SlotCooldowns");
        for (String key : slotTag.method_10541()) {
            class_2960 id = new class_2960(key);
            class_1792 item = class_7923.field_41178.method_10223(id);
            // Keys whose item lookup returns null are dropped without error.
            if (item != null) {
                slotCooldowns.put(item, slotTag.method_10550(key));
            }
        }

        class_2487 normalTag = tag.method_10562("NormalCooldowns");
        for (String key : normalTag.method_10541()) {
            class_2960 id = new class_2960(key);
            class_1792 item = class_7923.field_41178.method_10223(id);
            if (item != null) {
                normalCooldowns.put(item, normalTag.method_10550(key));
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // Keys are the item's id string, the same form readFromNbt parses back. Each map goes
        // under its own sub-tag.
        class_2487 slotTag = new class_2487();
        slotCooldowns.forEach((item, ticks) -> {
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (id != null) {
                slotTag.method_10569(id.toString(), ticks);
            }
        });
        tag.method_10566("SlotCooldowns", slotTag);

        class_2487 normalTag = new class_2487();
        normalCooldowns.forEach((item, ticks) -> {
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (id != null) {
                normalTag.method_10569(id.toString(), ticks);
            }
        });
        tag.method_10566("NormalCooldowns", normalTag);
    }
}
