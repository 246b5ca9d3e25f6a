// Host stand-in for Minecraft's EntityStatusEffectS2CPacket: an entity's effect, set on its client copy.
package net.minecraft;

public class class_2783 implements class_2596<Object> {
    private final int entityId;
    private final class_1293 effect;

    public class_2783(int entityId, class_1293 effect) {
        this.entityId = entityId;
        this.effect = new class_1293(effect);
    }

    @Override
    public void host$apply(class_310 client) {
        if (client.field_1687.method_8469(entityId) instanceof class_1309 living) living.method_26082(new class_1293(effect), null);
    }
}
