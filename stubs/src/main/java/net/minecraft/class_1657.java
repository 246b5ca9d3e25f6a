// Host stand-in for Minecraft's PlayerEntity: a living entity with a name and a player's base stats.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        method_5996(class_5134.field_23721).method_6192(1.0);
        method_5996(class_5134.field_23719).method_6192(0.1);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.method_5438(40);
            case field_6166 -> inventory.method_5438(36);
            case field_6172 -> inventory.method_5438(37);
            case field_6174 -> inventory.method_5438(38);
            case field_6169 -> inventory.method_5438(39);
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(switch (slot) {
            case field_6173 -> inventory.field_7545;
            case field_6171 -> 40;
            case field_6166 -> 36;
            case field_6172 -> 37;
            case field_6174 -> 38;
            case field_6169 -> 39;
        }, stack);
    }

    @Override
    public void method_6007() {
        method_6125((float) method_26825(class_5134.field_23719));
        super.method_6007();
    }

    /** Drops one item (or the whole stack) from the selected slot; true if something was dropped. */
    public boolean method_7290(boolean entireStack) {
        class_1799 selected = inventory.method_7391();
        if (selected.method_7960()) return false;
        class_1799 dropped = selected.method_7972();
        dropped.method_7939(entireStack ? selected.method_7947() : 1);
        selected.method_7934(dropped.method_7947());
        return method_7329(dropped, false, true) != null;
    }

    /** Throws the stack from the eyes as an item entity. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_18799(method_5720().method_1021(0.3));
        method_37908().method_8649(item);
        return item;
    }

    /** Hits the target with the attack damage attribute as a player attack, then the held item's postHit. */
    public void method_7324(class_1297 target) {
        float damage = (float) method_26825(class_5134.field_23721);
        boolean hit = target.method_5643(method_48923().host$of("player_attack", this, this), damage);
        class_1799 stack = method_6047();
        if (hit && target instanceof class_1309 living && !stack.method_7960()) stack.method_7909().method_7873(stack, living, this);
    }

    /** Starts gliding where the player is in the air and can glide; true if it did. */
    public boolean method_23668() {
        if (method_24828() || method_6128() || !host$canGlide()) return false;
        host$setFallFlying(true);
        return true;
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    protected void method_6108() {
    }
}
