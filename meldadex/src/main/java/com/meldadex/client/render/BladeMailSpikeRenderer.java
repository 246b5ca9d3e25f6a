package com.meldadex.client.render;

import com.meldadex.core.item.BladeMailItem;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Blade Mail spike renderer.
 * Attached to players wearing Blade Mail when active.
 * Renders small spikes sticking out of the body parts.
 */
@Environment(EnvType.CLIENT)
public class BladeMailSpikeRenderer extends class_3887<class_742, class_591<class_742>> {

    /**
     * Every spike on every part is drawn through this one texture.
     */
    private static final class_2960 SPIKE_TEXTURE = new class_2960("meldadex", "textures/entity/spike.png");

    public BladeMailSpikeRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    /**
     * Draws nothing unless findBladeMail returns a stack and isActive holds for it in the player's
     * level.
     */
    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight,
                       class_742 player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        class_1799 bladeMail = BladeMailItem.findBladeMail(player);
        if (bladeMail == null) return;

        if (!BladeMailItem.isActive(bladeMail, player.method_37908())) return;

        // Seeded per player so the spikes stay in the same places every frame
        Random random = new Random(player.method_5667().getMostSignificantBits());

        class_4588 vertexConsumer = buffer.getBuffer(class_1921.method_23578(SPIKE_TEXTURE));
        class_591<class_742> model = this.method_17165();

        // All parts draw from one Random in a fixed order. Changing any count or order moves every
        // spike after it. Only the UUID's high 64 bits seed it, so players sharing them get
        // identical spikes. The total is 300 spikes of 28 vertices each.
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3398, random, 40, 0.25f, 0.25f, 0.25f);
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3391, random, 80, 0.4f, 0.6f, 0.3f);

        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3401, random, 50, 0.22f, 0.55f, 0.22f);
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_27433, random, 50, 0.22f, 0.55f, 0.22f);
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3392, random, 40, 0.25f, 0.55f, 0.25f);
        renderSpikesOnPart(poseStack, vertexConsumer, packedLight, model.field_3397, random, 40, 0.25f, 0.55f, 0.25f);
    }

    /**
     * w, h and d describe a box in the space set up by method_22703. Spikes are anchored on its
     * surface. The push/pop pair leaves poseStack as it was for the next part.
     */
    private void renderSpikesOnPart(class_4587 poseStack, class_4588 vertexConsumer, int light,
                                     class_630 part, Random random, int numSpikes,
                                     float w, float h, float d) {
        poseStack.method_22903();
        part.method_22703(poseStack);

        for (int i = 0; i < numSpikes; i++) {
            renderSingleSpike(poseStack, vertexConsumer, light, random, w, h, d);
        }

        poseStack.method_22909();
    }

    private void renderSingleSpike(class_4587 poseStack, class_4588 vertexConsumer, int light,
                                    Random random, float w, float h, float d) {
        poseStack.method_22903();

        // Pick a random face on the part's AABB to anchor the spike
        int face = random.nextInt(6);
        float dx = 0, dy = 0, dz = 0;
        float nx = 0, ny = 0, nz = 0;

        // Cases 0/1 are ±Y, 2/3 are ±Z and 4/5 are ±X. Each picks a point on that face. For
        // example, case 0 with w = 0.4 puts dx in [-0.2, 0.2) and dy at h/2. Every case draws
        // exactly two floats; changing that shifts all later spikes.
        switch (face) {
            case 0: dx = (random.nextFloat() - 0.5f) * w; dy = h / 2f;  dz = (random.nextFloat() - 0.5f) * d; ny = 1; break;
            case 1: dx = (random.nextFloat() - 0.5f) * w; dy = -h / 2f; dz = (random.nextFloat() - 0.5f) * d; ny = -1; break;
            case 2: dx = (random.nextFloat() - 0.5f) * w; dy = (random.nextFloat() - 0.5f) * h; dz = d / 2f;  nz = 1; break;
            case 3: dx = (random.nextFloat() - 0.5f) * w; dy = (random.nextFloat() - 0.5f) * h; dz = -d / 2f; nz = -1; break;
            case 4: dx = w / 2f;  dy = (random.nextFloat() - 0.5f) * h; dz = (random.nextFloat() - 0.5f) * d; nx = 1; break;
            case 5: dx = -w / 2f; dy = (random.nextFloat() - 0.5f) * h; dz = (random.nextFloat() - 0.5f) * d; nx = -1; break;
        }

        poseStack.method_46416(dx, dy, dz);

        // Orient spike to point outward
        if (nx != 0) poseStack.method_22907(class_7833.field_40718.rotationDegrees(-nx * 90f));
        else if (nz != 0) poseStack.method_22907(class_7833.field_40714.rotationDegrees(nz * 90f));

        // Randomize orientation slightly so they don't look completely stiff
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(random.nextFloat() * 30f - 15f));
        // Each tilt is uniform in [-15, 15) degrees about its axis.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(random.nextFloat() * 30f - 15f));

        // Randomize size (long thin needles)
        float thickness = 0.04f + random.nextFloat() * 0.04f;
        // Thickness ranges over 0.04 to 0.08 and length over 0.20 to 0.60. Draws of 0.5 and 0.5
        // give a 0.06 by 0.40 spike.
        float length = 0.20f + random.nextFloat() * 0.40f;
        poseStack.method_22905(thickness, length, thickness);

        renderSpikeCube(poseStack, vertexConsumer, light);

        poseStack.method_22909();
    }

    /**
     * The box spans -0.5 to 0.5 before scaling, so each spike is centred on its anchor with half
     * its length on either side.
     */
    private void renderSpikeCube(class_4587 poseStack, class_4588 vertexConsumer, int light) {
        Matrix4f matrix = poseStack.method_23760().method_23761();
        Matrix3f normal = poseStack.method_23760().method_23762();

        float s = 0.5f; // 1x1x1 base, scaled down

        // Faces of a unit box around the origin; the top face is narrowed to a third.

        // Top face
        addFace(matrix, vertexConsumer, light, normal, -s / 3, s, -s / 3, s / 3, s, s / 3, 0, 1, 0);

        // Bottom faces (outside -Y), the two halves of the base
        addFace(matrix, vertexConsumer, light, normal, -s, -s, s, s, -s, 0, 0, -1, 0);
        addFace(matrix, vertexConsumer, light, normal, -s, -s, 0, s, -s, -s, 0, -1, 0);

        // Right face (outside +X), across the +X half from the bottom back edge to the top front edge
        addFace(matrix, vertexConsumer, light, normal, 0, -s, -s, s, s, s, 1, 0, 0);

        // Left face (outside -X), across the -X half from the bottom front edge to the top back edge
        addFace(matrix, vertexConsumer, light, normal, -s, -s, s, 0, s, -s, -1, 0, 0);

        // Front face (outside +Z)
        addFace(matrix, vertexConsumer, light, normal, -s, -s, s, s, s, s, 0, 0, 1);

        // Back face (outside -Z)
        addFace(matrix, vertexConsumer, light, normal, s, -s, -s, -s, s, -s, 0, 0, -1);
    }

    /**
     * The first edge changes only x; the second changes only y and z. A face has area only when x1
     * != x2 and (y1, z1) != (y2, z2). Colour is opaque white, the overlay is fixed, and light
     * passes through unchanged.
     */
    private void addFace(Matrix4f matrix, class_4588 vertexConsumer, int light, Matrix3f normal,
                         float x1, float y1, float z1, float x2, float y2, float z2,
                         float nx, float ny, float nz) {
        // Quad corners: (x1,y1,z1) -> (x2,y1,z1) -> (x2,y2,z2) -> (x1,y2,z2)
        vertexConsumer.method_22918(matrix, x1, y1, z1).method_1336(255, 255, 255, 255).method_22913(0, 0).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, nx, ny, nz).method_1344();
        vertexConsumer.method_22918(matrix, x2, y1, z1).method_1336(255, 255, 255, 255).method_22913(1, 0).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, nx, ny, nz).method_1344();
        vertexConsumer.method_22918(matrix, x2, y2, z2).method_1336(255, 255, 255, 255).method_22913(1, 1).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, nx, ny, nz).method_1344();
        vertexConsumer.method_22918(matrix, x1, y2, z2).method_1336(255, 255, 255, 255).method_22913(0, 1).method_22922(class_4608.field_21444).method_22916(light).method_23763(normal, nx, ny, nz).method_1344();
    }
}
