// Host stand-in for Minecraft's PlayerEntityRenderer: a player model with the player features (the
// elytra among them) and those the mods register.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>());
        method_4046(new class_979<>(this, context.method_32170()));
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        return new class_2960("textures/entity/player/wide/steve.png");
    }

    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
