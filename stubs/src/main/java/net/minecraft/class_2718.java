// Host stand-in for Minecraft's RemoveEntityStatusEffectS2CPacket: an effect leaves an entity's client copy.
package net.minecraft;

public class class_2718 implements class_2596<Object> {
    private final int entityId;
    private final class_1291 effect;

    public class_2718(int entityId, class_1291 effect) {
        this.entityId = entityId;
        this.effect = effect;
    }

    @Override
    public void host$apply(class_310 client) {
        if (client.field_1687.method_8469(entityId) instanceof class_1309 living) living.method_6111(effect);
    }
}
