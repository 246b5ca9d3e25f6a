// Host stand-in for Minecraft's LivingEntityRenderer: draws the model with the entity's texture (unless
// it is invisible), then each feature.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model) {
        super(context);
        this.field_4737 = model;
    }

    public final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    /**
     * Unlike Minecraft's, no body rotation, scaling or model angles are applied here, and features
     * get zero limb and head angles.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        if (!entity.method_5767()) {
            class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23578(method_3931(entity)));
            this.field_4737.method_2828(matrices, vertices, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0, 0, tickDelta, entity.field_6012 + tickDelta, 0, 0);
        }
        matrices.method_22909();
    }
}
