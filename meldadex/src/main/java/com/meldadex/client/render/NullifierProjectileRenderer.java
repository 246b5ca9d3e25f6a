/*
 * Renders the nullifier projectile entity, giving a plain white texture as its texture.
 */
package com.meldadex.client.render;

import com.meldadex.core.item.projectile.NullifierProjectile;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class NullifierProjectileRenderer extends class_897<NullifierProjectile> {

    public NullifierProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * Builds a new identifier on each call; it names the same white texture the aura band uses.
     */
    @Override
    public class_2960 method_3931(NullifierProjectile entity) {
        return new class_2960("textures/misc/white.png");
    }
}
