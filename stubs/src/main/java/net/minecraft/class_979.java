// Host stand-in for Minecraft's ElytraFeatureRenderer: draws the elytra model when the chest holds an elytra.
package net.minecraft;

public class class_979<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private static final class_2960 SKIN = new class_2960("textures/entity/elytra.png");
    private final class_563<T> elytra;

    public class_979(class_3883<T, M> context, class_5599 loader) {
        super(context);
        this.elytra = new class_563<>(loader.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        method_17161(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
    }

    public void method_17161(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                             float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_1799 chest = entity.method_6118(class_1304.field_6174);
        if (!chest.method_31574(class_1802.field_8833)) return;
        // Unlike Minecraft's, the wings are drawn without the small backward offset or angles from
        // the entity, and always with the plain elytra texture.
        elytra.method_2828(matrices, class_918.method_27952(vertexConsumers, class_1921.method_25448(SKIN), false, chest.method_7958()),
                light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
