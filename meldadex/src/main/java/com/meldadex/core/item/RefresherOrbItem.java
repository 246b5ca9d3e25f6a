/*
 * Item that adds 0.1 MANA_REGEN and 0.2 HP_REGEN passively and, on use, pays 7 mana to clear the
 * user's other cooldowns. method_7836 refuses while the orb's slot or normal cooldown is running,
 * or while current mana is below MANA_COST. Otherwise it deducts the mana and removes every normal
 * cooldown in ItemSlotTrackerComponent except its own. Unless the hero id is "human", it also
 * zeroes hero cooldowns 0 to 8 in SolsalioPlayerComponent. Finally it draws a particle sphere,
 * plays a sound and starts its own cooldown scaled by COOLDOWN_REDUCTION.
 */
package com.meldadex.core.item;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.stat.IStatProvider;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.meldadex.core.visual.DotaSounds;
import com.solsalio.api.ManaAPI;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.joml.Vector3f;

public class RefresherOrbItem extends class_1792 implements IStatProvider, IManaCostItem, IDotaItem {

    public static final int MANA_COST = 7;
    /**
     * Shown in the tooltip as COOLDOWN_MS / 1000 = 200, but the applied cooldown comes from the
     * 4000-tick base in method_7836, not from this constant.
     */
    public static final long COOLDOWN_MS = 200_000L;

    public RefresherOrbItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public int getManaCost() {
        return MANA_COST;
    }

    // ========== TOOLTIP ==========

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item.meldadex.refresher_orb")
                .method_10862(class_2583.field_24360.method_36139(0x55FF55).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.meldadex.refresher_orb.passive")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("item.meldadex.refresher_orb.mana_regen", 0.1f)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.refresher_orb.hp_regen", 0.2f)
                .method_27696(class_2583.field_24360.method_36139(0xFF5555)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43471("item.meldadex.refresher_orb.active")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.meldadex.refresher_orb.active.line1")
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43469("item.meldadex.refresher_orb.mana", MANA_COST)
                .method_27696(class_2583.field_24360.method_36139(0x55FFFF)));
        tooltip.add(class_2561.method_43469("item.meldadex.refresher_orb.cooldown_static", (int) (COOLDOWN_MS / 1000))
                .method_27696(class_2583.field_24360.method_36139(0xFFFFFF)));
    }

    // ========== STATS ==========

    @Override
    public void applyStats(PlayerStats stats) {
        stats.addItemBonus(StatType.MANA_REGEN, 0.1f);
        stats.addItemBonus(StatType.HP_REGEN, 0.2f);
    }

    // ========== USE ==========

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }

        if (player instanceof class_3222 sp) {

            ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(sp);
            if (tracker.getSlotCooldown(this) > 0) {
                return class_1271.method_22431(stack);
            }
            if (tracker.getNormalCooldown(this) > 0) {
                return class_1271.method_22431(stack);
            }

            int currentMana = ManaAPI.getCurrentMana(sp);
            // A refusal here leaves mana and every cooldown untouched. Exactly 7 mana is enough
            // and leaves 0.
            if (currentMana < MANA_COST) {
                return class_1271.method_22431(stack);
            }

            // Mana is set from the value read above rather than subtracted through ManaAPI, so 10
            // current becomes 3.
            ManaAPI.setCurrentMana(sp, currentMana - MANA_COST);

            // Keys are gathered first and removed in a second loop, so the map being iterated is
            // not changed while it is walked. Only normal cooldowns are cleared, never slot
            // cooldowns.
            List<class_1792> toRemove = new ArrayList<>();
            for (Map.Entry<class_1792, Integer> entry : tracker.getAllNormalCooldowns().entrySet()) {
                // The orb's own entry is skipped; it was already zero by the check above and is
                // overwritten by setNormalCooldown at the end.
                if (entry.getKey() == this) continue;
                toRemove.add(entry.getKey());
            }
            for (class_1792 item : toRemove) {
                tracker.removeNormalCooldown(item);
            }

            SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(sp);
            String heroId = comp.getHeroId();
            // Only indices 0 to 8 are reset. For hero id "human" no hero cooldown is touched, but
            // item cooldowns were still cleared and the mana still spent.
            if (!heroId.equals("human")) {
                for (int i = 0; i < 9; i++) {
                    comp.setCooldown(i, 0);
                }
            }

            spawnRefresherSphere(sp.method_51469(), sp);

            level.method_8396(null, player.method_24515(), DotaSounds.REFRESHER, class_3419.field_15248, 0.4f, 1.0f);

            PlayerStats stats = PlayerStatsComponent.KEY.get(sp).getStats();
            float cdr = stats.get(StatType.COOLDOWN_REDUCTION);
            float multiplier = 1.0f - (cdr / 100.0f);
            if (multiplier < 0.1f) multiplier = 0.1f;
            // Same formula as NullifierItem with a base of 4000 ticks: 25 CDR gives 3000 ticks,
            // and the 0.1 floor keeps it at 400 or more.
            int cooldownTicks = (int) (4000f * multiplier);
            tracker.setNormalCooldown(this, cooldownTicks);

        }

        return class_1271.method_22427(stack);
    }

    // ========== PARTICLE SPHERE ==========

    private static void spawnRefresherSphere(class_3218 level, class_3222 player) {
        double cx = player.method_23317();
        double cy = player.method_23318() + 1.0;
        double cz = player.method_23321();
        // Points lie on a sphere of radius 1.5 centred 1.0 above the user's position.
        double radius = 1.5;
        int latSteps = 12;
        int lonSteps = 24;

        // i runs from 1 to 11 of 12, so phi spans 15° to 165° and neither pole gets a ring.
        for (int i = 1; i < latSteps; i++) {
            double phi = Math.PI * i / latSteps;
            double sinPhi = Math.sin(phi);
            double cosPhi = Math.cos(phi);

            // Ring size shrinks with sinPhi but never below 6: phi 15° gives 24 × 0.259, about 6,
            // 30° gives 12 and 90° gives 24. The eleven rings total 178 particles per use.
            int currentLon = Math.max(6, (int) (lonSteps * sinPhi));
            for (int j = 0; j < currentLon; j++) {
                double theta = 2 * Math.PI * j / currentLon;
                double x = cx + radius * sinPhi * Math.cos(theta);
                double y = cy + radius * cosPhi;
                double z = cz + radius * sinPhi * Math.sin(theta);

                // Each point spawns one particle with zero offset and speed, using a new
                // class_2390 built with the same settings every time.
                level.method_14199(
                        new class_2390(new Vector3f(0.2f, 1.0f, 0.2f), 1.2f),
                        x, y, z,
                        1, 0, 0, 0, 0
                );
            }
        }
    }
}
