// Host stand-in for Minecraft's Mouse: a button press goes to the open screen or to the attack, use
// and pick bindings; moving the cursor turns the player; the wheel scrolls the hotbar.
package net.minecraft;

public class class_312 {
    private final class_310 client;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void method_1601(long window, int button, int action, int mods) {
        if (action == 1 && client.field_1755 == null) class_304.host$press(button);
    }

    public void method_1600(long window, double dx, double dy) {
        class_746 player = client.field_1724;
        player.method_36456(player.method_36454() + (float) dx * 0.15F);
        player.method_36457(Math.max(-90, Math.min(90, player.method_36455() + (float) dy * 0.15F)));
    }

    public void method_1598(long window, double horizontal, double vertical) {
        class_1661 inventory = client.field_1724.method_31548();
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(vertical), 9);
        client.host$selectSlot(inventory.field_7545);
    }
}
