/*
 * Draws a row of ability icons, with a mana bar beneath it, just right of the hotbar on every HUD
 * render. It does this for the hero named in the local player's component. The callback reads the
 * hero id, mana, cooldowns and toggles from that component. It then resolves the hero from
 * HeroRegistry, or builds an entry with no abilities for "human". Each slot is layered in a fixed
 * order: frame, icon, lock shade from isAbilityBlocked, mana or cooldown shade, then key label.
 * Nothing is drawn while a hero screen is open or when the hero id is unknown.
 */
package com.solsalio.client.hud;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.CritData;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.api.registry.HeroStats;
import com.solsalio.api.registry.HeroVisuals;
import com.solsalio.api.registry.ModelColor;
import com.solsalio.client.ClientEffectLockHandler;
import com.solsalio.client.SolsalioClient;
import com.solsalio.client.gui.HeroSelectScreen;
import com.solsalio.client.gui.HeroViewScreen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class SolsalioHud {

    private static final int ICON_SIZE = 16;
    private static final int ICON_GAP = 2;
    private static final int ICON_TO_MANA_GAP = 6;
    private static final int MANA_BAR_HEIGHT = 8;

    /**
     * Checks the effect locks on the client in order, and the first match wins. Stun blocks every
     * ability. Silence blocks actives and "attack_target" abilities, even passive ones. Exhaustion
     * blocks the other passives except the one with id "reincarnation". Root blocks only abilities
     * flagged blockedByRoot.
     */
    private static boolean isAbilityBlocked(class_746 player, AbilityEntry ability) {
        if (ClientEffectLockHandler.hasStun(player))
            return true;

        boolean isActive = !ability.flags().isPassive();
        boolean isAttackTarget = ability.execution().trigger().equals("attack_target");
        if ((isActive || isAttackTarget) && ClientEffectLockHandler.hasSilence(player))
            return true;

        if (ability.flags().isPassive() && !isAttackTarget && ClientEffectLockHandler.hasExhaustion(player)
                && !ability.id().equals("reincarnation"))
            return true;

        if (ability.flags().blockedByRoot() && ClientEffectLockHandler.isRooted(player))
            return true;

        return false;
    }

    public static void register() {
        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null || mc.field_1690.field_1842)
                return;

            if (mc.field_1755 instanceof HeroViewScreen)
                return;
            if (mc.field_1755 instanceof HeroSelectScreen)
                return;

            SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(mc.field_1724);
            String heroId = comp.getHeroId();

            HeroEntry hero;
            // A "human" gets a local entry with no abilities, so each of its slots draws as an
            // empty dark square.
            if (heroId.equals("human")) {
                hero = new HeroEntry("Human", "",
                        new HeroStats(5, 0, 1, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f),
                        new HeroVisuals("", ModelColor.DEFAULT),
                        List.of());
            } else {
                hero = HeroRegistry.get(heroId);
                if (hero == null)
                    return;
            }

            int screenWidth = mc.method_22683().method_4486();
            int screenHeight = mc.method_22683().method_4502();

            // Half of the centred 182-pixel hotbar lies right of centre, so on a 320-wide screen
            // hotbarRight is 251 and baseX is 255.
            int hotbarRight = screenWidth / 2 + 91;
            int baseX = hotbarRight + 4;

            int slots = hero.stats().slots();
            // The bar spans the icon row: 4 slots give 4*16 + 3*2 = 70 pixels, which is also the
            // width used when there are no slots.
            int manaWidth = slots > 0 ? slots * ICON_SIZE + (slots - 1) * ICON_GAP : 70;
            // On a 240-high screen manaY is 226 and iconY is 204, leaving 6 pixels between the
            // icons and the bar.
            int manaY = screenHeight - 6 - MANA_BAR_HEIGHT;
            int iconY = manaY - ICON_TO_MANA_GAP - ICON_SIZE;

            int currentMana = comp.getCurrentMana();
            int maxMana = comp.getMaxMana();
            float ratio = maxMana > 0 ? (float) currentMana / maxMana : 0f;

            // Slot i shows binding i, so only the first six slots can get a key label.
            class_304[] binds = {
                SolsalioClient.ability1, SolsalioClient.ability2, SolsalioClient.ability3,
                SolsalioClient.ability4, SolsalioClient.ability5, SolsalioClient.ability6
            };
            for (int i = 0; i < slots; i++) {
                // Slots sit 18 pixels apart, and the black frame is drawn first so every later
                // fill lands inside it.
                int x = baseX + i * (ICON_SIZE + ICON_GAP);

                guiGraphics.method_25294(x - 1, iconY - 1, x + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFF000000);

                if (i < hero.abilities().size()) {
                    AbilityEntry ability = hero.abilities().get(i);

                    // Hidden abilities show only a dark square and skip every overlay below.
                    if (ability.flags().hidden()) {
                        guiGraphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
                        continue;
                    }

                    // A toggled ability shows its second icon and skips the mana and cooldown
                    // shading further down.
                    boolean toggled = comp.isToggled(i) && ability.toggle() != null;
                    String iconPath = ability.icon();
                    if (toggled)
                        iconPath = ability.toggle().secondIcon();

                    if (iconPath != null && !iconPath.isEmpty()) {
                        class_2960 iconLoc = new class_2960(iconPath);
                        guiGraphics.method_25290(iconLoc, x, iconY, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
                    } else {
                        guiGraphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
                    }

                    boolean blocked = isAbilityBlocked(mc.field_1724, ability);

                    // Blocked slots are darkened and get the lock texture, which sits under any
                    // cooldown shade drawn after it.
                    if (blocked) {
                        guiGraphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xAA000000);
                        class_2960 lockIcon = new class_2960("solsalio", "textures/gui/abilities/locked.png");
                        guiGraphics.method_25290(lockIcon, x, iconY, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
                    }

                    if (!toggled) {
                        int cd = comp.getCooldown(i);
                        CritData critData = ability.crit();
                        // The crit cooldown replaces the normal one only while it is above zero.
                        // For slot 2 with 40 normal ticks and slot 102 at 60, the slot shows 60
                        // ticks, printed as 3.
                        if (critData != null && critData.cooldown() > 0 && critData.showCooldown()) {
                            // Crit cooldowns are kept in slots offset by 100
                            int critCdSlot = 100 + i;
                            int critCd = comp.getCooldown(critCdSlot);
                            if (critCd > 0)
                                cd = critCd;
                        }
                        boolean noMana = currentMana < ability.cost().manaCost();
                        // The blue no-mana shade appears only when the slot is off cooldown, so it
                        // never stacks with the grey cooldown shade.
                        if (noMana && cd <= 0)
                            guiGraphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xAA4060FF);
                        // Remaining ticks are printed centred on the icon: 21 ticks show 2 and 20
                        // ticks show 1.
                        if (cd > 0) {
                            guiGraphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xAAAAAAAA);

                            // Cooldown is in ticks, shown as whole seconds rounded up
                            String cdText = String.valueOf((cd + 19) / 20);
                            int textWidth = mc.field_1772.method_1727(cdText);
                            int textHeight = mc.field_1772.field_2000;
                            guiGraphics.method_51433(mc.field_1772, cdText, x + (ICON_SIZE - textWidth) / 2, iconY + (ICON_SIZE - textHeight) / 2, 0xFFFFFF, true);
                        }
                    }

                    boolean isReincarnation = ability.id().equals("reincarnation");
                    // Actives and the passive "reincarnation" get a key label, drawn at half scale
                    // one pixel inside the slot corner. The push and pop keep that scale from
                    // reaching later draws.
                    if ((!ability.flags().isPassive() || isReincarnation) && i < binds.length && binds[i] != null) {
                        String keyName = binds[i].method_16007().getString();
                        guiGraphics.method_51448().method_22903();
                        guiGraphics.method_51448().method_46416(x + 1, iconY + 1, 0.0F);
                        guiGraphics.method_51448().method_22905(0.5f, 0.5f, 1f);
                        guiGraphics.method_51433(mc.field_1772, keyName, 0, 0, 0xFFFFFF, true);
                        guiGraphics.method_51448().method_22909();
                    }
                } else {
                    guiGraphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
                }
            }

            guiGraphics.method_25294(baseX - 1, manaY - 1, baseX + manaWidth + 1, manaY + MANA_BAR_HEIGHT + 1, 0xFF000000);
            guiGraphics.method_25294(baseX, manaY, baseX + manaWidth, manaY + MANA_BAR_HEIGHT, 0xFF1A1A3A);
            // The fill is the mana ratio times the width, truncated: 30 of 100 mana on a 70-wide
            // bar fills 21 pixels.
            int fillWidth = (int) (ratio * manaWidth);

            guiGraphics.method_25294(baseX, manaY, baseX + fillWidth, manaY + MANA_BAR_HEIGHT, 0xFF4060FF);

            String manaText = currentMana + " / " + maxMana;
            int manaTextWidth = mc.field_1772.method_1727(manaText);
            guiGraphics.method_51433(mc.field_1772, manaText,
                    baseX + (manaWidth - manaTextWidth) / 2, manaY, 0xFFFFFF, true);
        });
    }
}
