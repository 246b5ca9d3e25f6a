// Host stand-in for Minecraft's ClientPlayerEntity: the local player on the client.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 field_3944;

    public class_746(class_638 world, class_634 networkHandler, String name) {
        super(world, name);
        this.field_3944 = networkHandler;
    }
}
