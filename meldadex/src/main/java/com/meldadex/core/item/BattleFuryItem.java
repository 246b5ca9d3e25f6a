/*
 * Defines an axe that adds 1 HP and 0.1 mana regen through the stat-provider interface and cleaves
 * on hit. When a player hits a target on the server, other living entities near the target take
 * 80% of the attacker's attack damage attribute. Every entity within 1 block of the target is hit,
 * and so is each one within 4 blocks inside a cone with a 60 degree half-angle, pointing from the
 * attacker through the target. If anything was hit, a sound plays and a custom packet carrying the
 * target position and cleave direction goes to every player in the level.
 */
package com.meldadex.core.item;

import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.DotaSounds;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class BattleFuryItem extends class_1743 implements IStatProvider, IDotaItem {

    private static final float CLEAVE_DAMAGE_PERCENT = 0.8f;
    private static final double CLEAVE_RADIUS = 4.0;
    private static final double ALWAYS_HIT_RADIUS = 1.0;

    public static final class_2960 WAVE_PACKET_ID = new class_2960("meldadex", "battle_fury_wave");

    public BattleFuryItem() {
        // The axe has attack damage 3 and attack speed -3, a stack size of 1 and 1200 durability.
        super(class_1834.field_22033, 3.0f, -3f, new class_1792.class_1793().method_7889(1).method_7895(1200));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.battle_fury")
                .method_10862(class_2583.field_24360.method_36139(0xFF8800).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.battle_fury.desc")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43471("item.meldadex.battle_fury.desc2")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43471("item.meldadex.battle_fury.passive")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("item.meldadex.battle_fury.hp", 1)
                .method_27696(class_2583.field_24360.method_36139(0xFF5555)));
        tooltip.add(class_2561.method_43469("item.meldadex.battle_fury.mana_regen", 0.1f)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        super.method_7851(stack, level, tooltip, flag);
    }

    @Override
    public void applyStats(PlayerStats stats) {
        stats.addItemBonus(StatType.HP, 1);
        stats.addItemBonus(StatType.MANA_REGEN, 0.1f);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The normal hit result is kept and returned unchanged, since the cleave only adds damage
        // to other entities.
        boolean result = super.method_7873(stack, target, attacker);

        // The cleave runs only for player attackers and only on the server side, so it is not
        // applied a second time by the client.
        if (attacker instanceof class_1657 && !target.method_37908().field_9236) {
            applyCleaveDamage(target, attacker, stack);
        }

        return result;
    }

    private void applyCleaveDamage(class_1309 mainTarget, class_1309 attacker, class_1799 stack) {
        class_1937 world = mainTarget.method_37908();
        
        class_243 toTarget = mainTarget.method_19538().method_1020(attacker.method_19538());
        // This is the direction from attacker to target with height dropped, so the cone is flat.
        // If both stand at the same x and z, normalizing gives a zero vector. The dot product in
        // isInCone is then 0, the angle of 90 degrees exceeds 60, and only the 1-block ring is
        // hit.
        class_243 lookDirection = new class_243(toTarget.field_1352, 0, toTarget.field_1350).method_1029();

        // The search box is 8 by 8 horizontally and runs from 1 below to 2 above the target's
        // feet. Corners farther than 4 blocks are dropped by the distance checks.
        class_238 area = new class_238(
            mainTarget.method_23317() - CLEAVE_RADIUS,
            mainTarget.method_23318() - 1.0,
            mainTarget.method_23321() - CLEAVE_RADIUS,
            mainTarget.method_23317() + CLEAVE_RADIUS,
            mainTarget.method_23318() + 2.0,
            mainTarget.method_23321() + CLEAVE_RADIUS
        );

        // The attacker, the main target and dead entities are excluded, so each other living
        // entity is hit at most once per swing.
        List<class_1297> entities = world.method_8333(
            mainTarget, area,
            entity -> entity instanceof class_1309 && entity != attacker && entity != mainTarget && !((class_1309) entity).method_29504()
        );

        float baseDamage = (float) attacker.method_26825(class_5134.field_23721);
        // For example, an attack damage attribute of 10 gives 8 damage per cleaved entity.
        float cleaveDamage = baseDamage * CLEAVE_DAMAGE_PERCENT;

        boolean hasHit = false;
        for (class_1297 entity : entities) {
            class_1309 living = (class_1309) entity;
            double distance = entity.method_5739(mainTarget);

            // Entities within 1 block of the target are hit in any direction, while farther ones
            // must pass both the 4-block distance and the cone test.
            if (distance <= ALWAYS_HIT_RADIUS) {
                living.method_5643(attacker.method_48923().method_48812(attacker), cleaveDamage);
                hasHit = true;
            } else if (distance <= CLEAVE_RADIUS && isInCone(mainTarget, attacker, entity, lookDirection)) {
                living.method_5643(attacker.method_48923().method_48812(attacker), cleaveDamage);
                hasHit = true;
            }
        }

        // The sound plays once per swing at the target's position, no matter how many entities
        // were hit.
        if (hasHit) {
            world.method_43128(
                null,
                mainTarget.method_23317(), mainTarget.method_23318(), mainTarget.method_23321(),
                DotaSounds.BATTLE_FURY_CLEAVE,
                class_3419.field_15248,
                0.4f, 1.0f
            );
        }

        // The packet holds six doubles: target x, y, z, then the flat direction x, y (always 0),
        // z.
        if (hasHit && world instanceof class_3218 serverLevel) {
            class_243 wavePos = mainTarget.method_19538();

            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeDouble(wavePos.field_1352);
            buf.writeDouble(wavePos.field_1351);
            buf.writeDouble(wavePos.field_1350);
            buf.writeDouble(lookDirection.field_1352);
            buf.writeDouble(lookDirection.field_1351);
            buf.writeDouble(lookDirection.field_1350);

            // The packet is sent to every player in the level, not only nearby ones.
            for (class_3222 player : serverLevel.method_18456()) {
                player.field_13987.method_14364(new class_2658(
                    WAVE_PACKET_ID,
                    buf
                ));
            }
        }
    }

    private boolean isInCone(class_1309 center, class_1309 attacker, class_1297 target, class_243 direction) {
        class_243 coneOrigin = center.method_19538();
        class_243 targetPos = target.method_19538();

        class_243 toTarget = targetPos.method_1020(coneOrigin);
        double distance = toTarget.method_1033();

        // Distance is measured from the target's position in three dimensions, so height
        // difference counts toward the 4-block limit.
        if (distance > CLEAVE_RADIUS) return false;

        double coneAngle = Math.PI / 3.0;
        // The dot product of the two unit vectors is clamped to [-1, 1] before acos, so rounding
        // cannot give NaN. An entity straight beyond the target gives 0 rad and is hit, while one
        // directly to the side gives π/2, which exceeds π/3, so it is not.
        double angle = Math.acos(Math.min(1.0, Math.max(-1.0, direction.method_1026(toTarget.method_1029()))));
        return angle <= coneAngle;
    }
}
