// Host stand-in for Minecraft's ClientPlayerEntity: the local player on the client.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 field_3944;
    public class_744 field_3913;

    public class_746(class_638 world, class_634 networkHandler, String name) {
        super(world, name);
        this.field_3944 = networkHandler;
        this.field_3913 = new class_743(class_310.method_1551().field_1690);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** The input is read, then sent to the server, which moves the player (vanilla sends the position). */
    @Override
    public void method_6007() {
        field_3913.method_3129(false, 0.3F);
        class_744 input = field_3913;
        class_3222 player = class_310.method_1551().host$serverPlayer();
        player.method_5682().execute(() -> {
            player.field_6250 = input.field_3905;
            player.field_6212 = input.field_3907;
            player.method_6100(input.field_3904);
            player.method_5660(input.field_3903);
        });
        super.method_6007();
    }

    public boolean method_22120() {
        return field_3913.field_3905 != 0 || field_3913.field_3907 != 0;
    }
}
