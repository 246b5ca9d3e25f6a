// Host stand-in for Minecraft's ClientCommandC2SPacket: the client asks the server to start gliding
// (or sneak).
package net.minecraft;

public class class_2848 implements class_2596<Object> {
    private final class_2849 mode;

    public class_2848(class_1297 entity, class_2849 mode) {
        this.mode = mode;
    }

    @Override
    public void host$apply(class_310 client) {
    }

    @Override
    public void host$applyOnServer(class_3222 player) {
        switch (mode) {
            case field_12982 -> player.method_23668();
            case field_12979 -> player.method_5660(true);
            case field_12984 -> player.method_5660(false);
        }
    }

    /** Host stand-in for ClientCommandC2SPacket.Mode. */
    public enum class_2849 {
        field_12979, field_12984, field_12982
    }
}
