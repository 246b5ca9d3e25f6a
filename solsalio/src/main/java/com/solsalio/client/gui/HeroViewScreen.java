/*
 * Draws a full-screen hero overview over a parent screen: a stats panel on the left and, for any
 * hero other than "human", a row of ability icons, a mana bar, a hover sound and tooltips at the
 * bottom right. When the screen initialises it sends a REQUEST_HERO_GUI packet with the hero id.
 * Each frame, the render method reads the player's SolsalioPlayerComponent, HeroRegistry,
 * ClientHeroGuiCache and MeldaDexClientAPI. From those values it draws the panels, then hands the
 * hovered ability or enemy entry to one of two tooltip builders, which both use drawTooltip. The
 * only state kept between frames is the parent screen and the last hovered icon index.
 */
package com.solsalio.client.gui;

import com.meldadex.api.client.MeldaDexClientAPI;
import com.meldadex.core.stat.StatType;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.AbilityGuiKeys;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroGuiData;
import com.solsalio.api.registry.HeroRegistry;
import com.solsalio.api.registry.HeroStats;
import com.solsalio.api.registry.HeroVisuals;
import com.solsalio.api.registry.ModelColor;
import com.solsalio.client.ClientHeroGuiCache;
import com.solsalio.client.SolsalioClient;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Client-only screen with no title; all layout is recomputed from the current screen width and
 * height on every render call, so nothing needs updating on resize.
 */
@Environment(EnvType.CLIENT)
public class HeroViewScreen extends class_437 {



    /**
     * Layout constants for the bottom ability row. render and drawTooltip both use them, so the
     * tooltip's anchor follows any change here automatically.
     */
    private static final int ICON_SIZE = 16;
    private static final int ICON_GAP = 2;
    private static final int ICON_TO_MANA_GAP = 6;
    private static final int MANA_BAR_HEIGHT = 8;

    /**
     * Stored only so that method_25419 can pass it to field_22787.method_1507 when this screen is
     * left.
     */
    private final class_437 parent;
    /**
     * Index hovered in the previous frame: -1 for none, 0..slots-1 for an ability slot, 999 for
     * the enemy icon. Comparing it with the current frame's index makes the hover sound play once
     * per new hover instead of every frame.
     */
    private int lastHoveredIndex = -1;

    public HeroViewScreen(class_437 parent) {
        super(class_2561.method_43473());
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The base setup runs first; then the hero GUI data is requested once per initialisation,
        // not per frame. Render copes with the cache having no entry yet by falling back to raw
        // names and ids.
        super.method_25426();
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(class_310.method_1551().field_1724);
        String heroId = comp.getHeroId();
        // "human" is the no-hero id: it has no registry entry and no GUI data, so no request is
        // sent for it.
        if (!heroId.equals("human")) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10814(heroId);
            ClientPlayNetworking.send(SolsalioNetworking.REQUEST_HERO_GUI, buf);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0x80000000); // Полупрозрачный черный фон на весь экран

        class_310 mc = class_310.method_1551();
        // The backdrop is already drawn at this point, so with no player the screen stays a plain
        // dimmed overlay.
        if (mc.field_1724 == null) return;

        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(mc.field_1724);
        String heroId = comp.getHeroId();

        HeroEntry hero;
        HeroGuiData gui = null;

        if (heroId.equals("human")) {
            // The "human" hero is built locally with fixed base stats and an empty ability list;
            // it only feeds the stats panel, because the ability and mana section below is skipped
            // for "human".
            hero = new HeroEntry("Human", "",
                    new HeroStats(5, 0, 1, 0, 0, 0, 0, 0, 0, 0),
                    new HeroVisuals("", ModelColor.DEFAULT),
                    java.util.List.of());
        } else {
            hero = HeroRegistry.get(heroId);
            // An id missing from the registry leaves only the dimmed backdrop, with no panel and
            // no super render call this frame.
            if (hero == null) return;
            // May be null when the cache holds nothing for this hero; the name, enemy tooltip and
            // ability tooltips each check for null and fall back.
            gui = ClientHeroGuiCache.get(heroId);
        }

        // --- 1. Отрисовка панели статистики ---
        int statsPanelX = 10;
        int statsPanelY = 10;
        int statsPanelW = 200;
        int statsPanelH = 280;

        // Panel background first, then four 1-pixel border strips (top, bottom, left, right) drawn
        // over its edges with the same grey.
        graphics.method_25294(statsPanelX, statsPanelY, statsPanelX + statsPanelW, statsPanelY + statsPanelH, 0xC0202020);
        graphics.method_25294(statsPanelX, statsPanelY, statsPanelX + statsPanelW, statsPanelY + 1, 0xFF808080);
        graphics.method_25294(statsPanelX, statsPanelY + statsPanelH - 1, statsPanelX + statsPanelW, statsPanelY + statsPanelH, 0xFF808080);
        graphics.method_25294(statsPanelX, statsPanelY, statsPanelX + 1, statsPanelY + statsPanelH, 0xFF808080);
        graphics.method_25294(statsPanelX + statsPanelW - 1, statsPanelY, statsPanelX + statsPanelW, statsPanelY + statsPanelH, 0xFF808080);

        int col1X = statsPanelX + 10;
        int col2X = statsPanelX + 120;
        int statsY = statsPanelY + 10;
        int lineH = 12;

        // All displayed values come from MeldaDexClientAPI on every frame, so the panel shows live
        // values rather than the hero's base stats.
        float str = MeldaDexClientAPI.getStrength(mc.field_1724);
        float agi = MeldaDexClientAPI.getAgility(mc.field_1724);
        float intl = MeldaDexClientAPI.getIntelligence(mc.field_1724);
        float dmg = MeldaDexClientAPI.getStat(mc.field_1724, StatType.DAMAGE);
        float armor = MeldaDexClientAPI.getArmor(mc.field_1724);
        float physDef = MeldaDexClientAPI.getPhysicalDefensePercent(mc.field_1724);
        float magRes = MeldaDexClientAPI.getMagicResistancePercent(mc.field_1724);
        float atkSpd = MeldaDexClientAPI.getAttackSpeedBonus(mc.field_1724);
        float evasion = MeldaDexClientAPI.getStat(mc.field_1724, StatType.EVASION);
        float critCh = MeldaDexClientAPI.getStat(mc.field_1724, StatType.CRIT_CHANCE);
        float critMult = MeldaDexClientAPI.getStat(mc.field_1724, StatType.CRIT_MULTIPLIER);
        float lifesteal = MeldaDexClientAPI.getStat(mc.field_1724, StatType.LIFESTEAL);
        float cdr = MeldaDexClientAPI.getStat(mc.field_1724, StatType.COOLDOWN_REDUCTION);
        float hp = MeldaDexClientAPI.getStat(mc.field_1724, StatType.HP);
        float hpRegen = MeldaDexClientAPI.getHPRegen(mc.field_1724);
        float mana = MeldaDexClientAPI.getMana(mc.field_1724);
        float manaRegen = MeldaDexClientAPI.getManaRegen(mc.field_1724);

        class_2561 heroName;
        if (heroId.equals("human")) {
            heroName = class_2561.method_43471("solsalio.hero.human.name");
        } else {
            // A translated name key from the GUI cache is preferred; without cache data the
            // registry's literal name is shown.
            heroName = gui != null ? class_2561.method_43471(gui.nameKey()) : class_2561.method_43470(hero.name());
        }
        graphics.method_51439(this.field_22793, heroName, col1X, statsY, 0xFFFFFF, true);
        // Rows step down by lineH (12); the extra +4 after the title and +6 between groups
        // separate the attribute, resource, defence and crit blocks visually.
        statsY += lineH + 4;
        drawStatRow(graphics, col1X, col2X, statsY, "✖", "solsalio.stat.strength", format(str), 0xFF5555); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✦", "solsalio.stat.agility", format(agi), 0x55FF55); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✧", "solsalio.stat.intelligence", format(intl), 0x55AAFF); statsY += lineH + 6;

        drawStatRow(graphics, col1X, col2X, statsY, "♥", "solsalio.stat.hp", format(hp), 0xFF5555); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✚", "solsalio.stat.hp_regen", format(hpRegen) + "/\u0441", 0xFF5555); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✧", "solsalio.stat.mana", format(mana), 0x55AAFF); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✦", "solsalio.stat.mana_regen", format(manaRegen) + "/\u0441", 0x55AAFF); statsY += lineH + 6;

        drawStatRow(graphics, col1X, col2X, statsY, "⚔", "solsalio.stat.damage", format(dmg), 0xFFFFFF); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "◆", "solsalio.stat.armor", format(armor), 0xAAAAAA); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "◇", "solsalio.stat.physical_resist", formatPct(physDef), 0xAAAAAA); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✦", "solsalio.stat.magic_resist", formatPct(magRes), 0x00FFFF); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "⏱", "solsalio.stat.cooldown_reduction", formatPct(cdr), 0xFFFFFF); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "✨", "solsalio.stat.evasion", formatPct(evasion), 0xFFFFFF); statsY += lineH + 6;

        drawStatRow(graphics, col1X, col2X, statsY, "☠", "solsalio.stat.crit_chance", formatPct(critCh), 0xAA0000); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "☠", "solsalio.stat.crit_damage", formatMult(critMult), 0xAA0000); statsY += lineH;
        drawStatRow(graphics, col1X, col2X, statsY, "♥", "solsalio.stat.lifesteal", formatPct(lifesteal), 0xFF5555);

        if (!heroId.equals("human")) {
            // --- 2. Отрисовка длинной полоски маны (повторяет ширину ability slots) ---
            int hotbarRight = field_22789 / 2 + 91;
            int slots = hero.stats().slots();
            // Bar sits 6 px above the bottom edge; icons sit ICON_TO_MANA_GAP above the bar. For
            // example, height 300 gives manaY = 286 and iconY = 264.
            int manaY = field_22790 - 6 - MANA_BAR_HEIGHT;
            int iconY = manaY - ICON_TO_MANA_GAP - ICON_SIZE;

            // Размеры полосы = ширина слотов + ширина большой иконки врага + отступы
            int enemyX = hotbarRight + 4;
            int baseX = enemyX + ICON_SIZE + ICON_GAP;
            int manaStartX = enemyX - 1;
            // Bar spans from 1 px left of the enemy icon to 1 px past the last slot. For example,
            // enemyX = 295 and 4 slots: baseX = 313, manaStartX = 294, manaEndX = 313 + 72 - 2 + 1
            // = 384, manaWidth = 90.
            int manaEndX = baseX + slots * (ICON_SIZE + ICON_GAP) - ICON_GAP + 1; // конец последней иконки
            int manaWidth = manaEndX - manaStartX;

            int currentMana = comp.getCurrentMana();
            int maxMana = comp.getMaxMana();
            // Ratio in 0..1 for normal values; a maxMana of 0 or less gives an empty bar instead
            // of a division by zero.
            float fill = maxMana > 0 ? (float) currentMana / maxMana : 0;

            // --- 3. Отрисовка иконок способностей над манабаром ---
            class_304[] binds = new class_304[]{
                    SolsalioClient.ability1, SolsalioClient.ability2, SolsalioClient.ability3,
                    SolsalioClient.ability4, SolsalioClient.ability5, SolsalioClient.ability6
            };

            // Отрисовка большой 16x16 иконки состояния врага
            AbilityEntry hoveredAbility = null;
            int hoveredIndex = -1;
            AbilityGuiKeys hoveredEnemyAbility = null;

            // Используем фиксированную иконку для способности врага
            class_2960 enemyIconLoc = new class_2960("solsalio", "textures/gui/abilities/enemy_ability.png");
            graphics.method_25290(enemyIconLoc, enemyX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            // Bounds are inclusive on both ends (17 px hit area). The next icon starts at enemyX +
            // 18, so hit areas never overlap.
            if (mouseX >= enemyX && mouseX <= enemyX + ICON_SIZE && mouseY >= iconY && mouseY <= iconY + ICON_SIZE) {
                // Counts as a hover for the sound even when no tooltip follows.
                hoveredIndex = 999; // спец. индекс для иконки врага
                graphics.method_25294(enemyX - 1, iconY - 1, enemyX + ICON_SIZE + 1, iconY, 0xFFFFFFFF); // toт
                graphics.method_25294(enemyX - 1, iconY + ICON_SIZE, enemyX + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFFFFFFFF); // бот
                graphics.method_25294(enemyX - 1, iconY, enemyX, iconY + ICON_SIZE, 0xFFFFFFFF); // лев
                graphics.method_25294(enemyX + ICON_SIZE, iconY, enemyX + ICON_SIZE + 1, iconY + ICON_SIZE, 0xFFFFFFFF); // пр
                // Для тултипа врага получаем описание врага
                if (gui != null && gui.enemyAbility() != null && !gui.enemyAbility().nameKey().isEmpty()) {
                    hoveredEnemyAbility = gui.enemyAbility();
                }
            }
            // Slots come from the hero stats, not from the ability list size; slots without an
            // ability are drawn as empty dark squares.
            for (int i = 0; i < slots; i++) {
                int x = baseX + i * (ICON_SIZE + ICON_GAP);
                // Рамка иконки
                graphics.method_25294(x - 1, iconY - 1, x + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFF000000);
                if (i < hero.abilities().size()) {
                    AbilityEntry ability = hero.abilities().get(i);
                    // Hidden abilities keep their slot but show no icon, cooldown or key, and the
                    // hover check below ignores them.
                    if (ability.flags().hidden()) {
                        // Только тёмный фон, без иконки и текста
                        graphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
                        // Не рисуем иконку и текст для скрытой способности
                    } else {
                        // Определяем иконку (с учетом toggle)
                        boolean toggled = comp.isToggled(i) && ability.toggle() != null;
                        String iconPath = ability.icon();
                        if (toggled && ability.toggle() != null) {
                            iconPath = ability.toggle().secondIcon();
                        }
                        if (iconPath != null && !iconPath.isEmpty()) {
                            class_2960 iconLoc = new class_2960(iconPath);
                            graphics.method_25290(iconLoc, x, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
                        } else {
                            // A missing or empty icon path falls back to the dark empty-slot fill
                            // instead of building a texture location.
                            graphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
                        }
                        // Отображение общей перезарядки (только если НЕ toggled)
                        if (!toggled) {
                            int cd = comp.getCooldown(i);
                            // Mana shortage is judged against the component's current mana, the
                            // same value the bar shows.
                            boolean noManaForCast = currentMana < ability.cost().manaCost();
                            // Если не хватает маны, вся иконка подсвечивается синим
                            if (noManaForCast && cd <= 0) {
                                graphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xAA4060FF);
                            }
                            // Если идёт перезарядка, то весь фон тёмный
                            if (cd > 0) {
                                // Полупрозрачный серый по всей иконке
                                graphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xAAAAAAAA);
                                // Ceiling division by 20: cd = 1 shows "1", cd = 20 shows "1", cd
                                // = 21 shows "2", so the timer never shows 0 while cd > 0.
                                String cdText = String.valueOf((cd + 19) / 20);
                                int textWidth = mc.field_1772.method_1727(cdText);
                                // Centred in the icon using the measured text width and the font's
                                // line height.
                                graphics.method_51433(mc.field_1772, cdText, x + (ICON_SIZE - textWidth) / 2, iconY + (ICON_SIZE - mc.field_1772.field_2000) / 2, 0xFFFFFF, true);
                            }
                        }
                        // Клавиша (только для не-пассивных)
                        if (!ability.flags().isPassive() && i < binds.length && binds[i] != null) {
                            String key = binds[i].method_16007().getString();
                            // Уменьшаем шрифт для клавиши
                            graphics.method_51448().method_22903();
                            graphics.method_51448().method_46416(x + 1, iconY + 1, 0);
                            graphics.method_51448().method_22905(0.5f, 0.5f, 1.0f);
                            graphics.method_51433(mc.field_1772, key, 0, 0, 0xFFFFFF, true);
                            graphics.method_51448().method_22909();
                        }
                    }
                } else {
                    // Пустой слот (только фон)
                    graphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
                }
                // Подсветка при наведении
                if (mouseX >= x && mouseX <= x + ICON_SIZE && mouseY >= iconY && mouseY <= iconY + ICON_SIZE && i < hero.abilities().size()
                        && !hero.abilities().get(i).flags().hidden()) {
                    hoveredAbility = hero.abilities().get(i);
                    hoveredIndex = i;
                    // Рамка при наведении
                    graphics.method_25294(x - 1, iconY - 1, x + ICON_SIZE + 1, iconY, 0xFFFFFFFF); // toт
                    graphics.method_25294(x - 1, iconY + ICON_SIZE, x + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFFFFFFFF); // бот
                    graphics.method_25294(x - 1, iconY, x, iconY + ICON_SIZE, 0xFFFFFFFF); // лев
                    graphics.method_25294(x + ICON_SIZE, iconY, x + ICON_SIZE + 1, iconY + ICON_SIZE, 0xFFFFFFFF); // пр
                }
            }

            // --- Отрисовка самой полосы маны ---
            graphics.method_25294(manaStartX, manaY - 1, manaEndX, manaY + MANA_BAR_HEIGHT + 1, 0xFF000000);
            graphics.method_25294(manaStartX + 1, manaY, manaEndX - 1, manaY + MANA_BAR_HEIGHT, 0xFF1A1A3A);
            // Fill uses the inner width. For example, manaWidth = 90 and 30 of 60 mana gives (88 *
            // 0.5) = 44 px; the int cast truncates.
            int fillWidth = (int) ((manaWidth - 2) * fill);
            graphics.method_25294(manaStartX + 1, manaY, manaStartX + 1 + fillWidth, manaY + MANA_BAR_HEIGHT, 0xFF4060FF);
            String manaText = currentMana + " / " + maxMana;
            int textWidth = mc.field_1772.method_1727(manaText);
            // Centred horizontally over the whole bar and drawn from the bar's top edge.
            graphics.method_51433(mc.field_1772, manaText, manaStartX + (manaWidth - textWidth) / 2, manaY, 0xFFFFFF, true);

            // --- Звук при наведении ---
            if (hoveredIndex != lastHoveredIndex) {
                if (hoveredIndex != -1) {
                    mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_15015.comp_349(), 2.0f, 0.4f));
                }
                lastHoveredIndex = hoveredIndex;
            }

            // --- Отрисовка тултипов ---
            if (hoveredEnemyAbility != null) {
                showEnemyAbilityTooltip(graphics, hoveredEnemyAbility);
            } else if (hoveredAbility != null) {
                renderAbilityTooltip(graphics, hoveredAbility, gui);
            }
        }
        // Called after the custom drawing, so anything drawn by the base class appears on top of
        // it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Icon and translated name in the row colour, the name 12 px right of the icon, and the value
     * in gold at the second column, all without shadow.
     */
    private void drawStatRow(class_332 graphics, int col1X, int col2X, int y, String icon, String nameKey, String value, int color) {
        graphics.method_51433(this.field_22793, icon, col1X, y, color, false);
        graphics.method_51439(this.field_22793, class_2561.method_43471(nameKey), col1X + 12, y, color, false);
        graphics.method_51433(this.field_22793, value, col2X, y, 0xFFD700, false);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // Goes back to the screen given at construction instead of leaving to no screen.
        this.field_22787.method_1507(parent);
    }

    /**
     * Line order is name, separator, description, separator, then cost and cooldown when positive.
     * Without GUI data for the ability id, the raw id is used as the name and the description is
     * left out, leaving two adjacent separators.
     */
    private void renderAbilityTooltip(class_332 graphics, AbilityEntry ability, HeroGuiData gui) {
        List<class_2561> lines = new ArrayList<>();
        // Название
        if (gui != null && gui.abilities().containsKey(ability.id())) {
            AbilityGuiKeys keys = gui.abilities().get(ability.id());
            lines.add(class_2561.method_43471(keys.nameKey()).method_27692(class_124.field_1068));
        } else {
            lines.add(class_2561.method_43470(ability.id()).method_27692(class_124.field_1054));
        }

        // Разделитель
        lines.add(class_2561.method_43470("§7§m                                        "));

        // Описание (поддержка многострочности)
        if (gui != null && gui.abilities().containsKey(ability.id())) {
            AbilityGuiKeys keys = gui.abilities().get(ability.id());
            String descText = class_2561.method_43471(keys.descriptionKey()).getString();
            // A limit of -1 keeps trailing empty pieces, so a description ending in a newline
            // yields a blank row.
            String[] descParts = descText.split("\n", -1);
            for (String s : descParts) {
                lines.add(class_2561.method_43470(s).method_27692(class_124.field_1080));
            }
        }

        // Разделитель
        lines.add(class_2561.method_43470("§7§m                                        "));

        // Стоимость и кулдаун
        if (ability.cost().manaCost() > 0) {
            lines.add(class_2561.method_43471("solsalio.stat.mana_cost").method_27693(": ")
                    .method_10852(class_2561.method_43470(String.valueOf(ability.cost().manaCost())).method_27692(class_124.field_1075)));
        }
        if (ability.cost().cooldown() > 0) {
            lines.add(class_2561.method_43471("solsalio.stat.cooldown").method_27693(": ")
                    .method_10852(class_2561.method_43470("" + ((ability.cost().cooldown() + 19) / 20)).method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43471("solsalio.unit.seconds").method_27692(class_124.field_1080)));
        }

        drawTooltip(graphics, lines);
    }

    /**
     * Same layout as the ability tooltip's name, separator and description part, without cost
     * rows. The caller has already checked that keys and its name key are present.
     */
    private void showEnemyAbilityTooltip(class_332 graphics, AbilityGuiKeys keys) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471(keys.nameKey()).method_27692(class_124.field_1068));
        lines.add(class_2561.method_43470("§7§m                                        "));
        String descText = class_2561.method_43471(keys.descriptionKey()).getString();
        String[] descParts = descText.split("\n", -1);
        for (String s : descParts) {
            lines.add(class_2561.method_43470(s).method_27692(class_124.field_1080));
        }
        drawTooltip(graphics, lines);
    }

    /**
     * Wraps lines, sizes a panel from the widest line, places it at the right edge above the
     * ability row and draws the text at 0.75 scale.
     */
    private void drawTooltip(class_332 graphics, List<class_2561> lines) {
        final int MAX_WIDTH = 240; // px (в экранных пикселях)
        final int LINE_HEIGHT = 12;
        final int PADDING = 8;
        final float SCALE = 0.75f;
        // Wrapping happens in unscaled units, so 320 × 0.75 gives about 240 screen pixels of text
        // per line.
        final int scaledWidth = 320; // ширина переноса до масштабирования (240 / SCALE)

        // Подготовить список всех визуальных строк (с учётом переносов)
        List<class_5481> visualLines = new ArrayList<>();
        for (class_2561 line : lines) {
            // Empty lines become a blank visual row instead of being wrapped, so they still take
            // up LINE_HEIGHT.
            if (line.getString().isEmpty()) {
                visualLines.add(class_5481.field_26385);
            } else {
                // Не даём разрывать разделитель
                String s = line.getString();
                // Any line containing "§m" is treated as a separator and added unwrapped; wrapping
                // could split it across rows.
                if (s.contains("§m")) {
                    // Просто вставляем
                    visualLines.add(line.method_30937());
                } else {
                    visualLines.addAll(field_22793.method_1728(line, scaledWidth));
                }
            }
        }
        // Найти максимальную ширину (в px, до масштабирования)
        int tooltipWidth = 0;
        for (class_5481 line : visualLines) {
            int w = field_22793.method_30880(line);
            if (w > tooltipWidth) tooltipWidth = w;
        }
        // Height is counted in unscaled units: 12 per visual line, before the scale is applied.
        int tooltipHeight = visualLines.size() * LINE_HEIGHT;
        // Внешние размеры панели (в экранных пикселях)
        int scaledTooltipWidth = (int)(tooltipWidth * SCALE) + PADDING * 2;
        int scaledTooltipHeight = (int)(tooltipHeight * SCALE) + PADDING * 2;
        // Same formula as iconY in the render method; the two must stay in sync or the tooltip
        // will overlap the icons.
        int iconTopY = field_22790 - 6 - MANA_BAR_HEIGHT - ICON_TO_MANA_GAP - ICON_SIZE;
        // Right-aligned 4 px from the screen edge and ending 4 px above the icon row. For example,
        // iconTopY = 264 and a height of 61 give tooltipY = 199.
        int tooltipX = field_22789 - scaledTooltipWidth - 4;
        int tooltipY = iconTopY - scaledTooltipHeight - 4;
        // Tall tooltips first clamp to the top; if they still overflow the bottom, they are moved
        // up to end 2 px above it, which may push the top off-screen again.
        if (tooltipY < 0) tooltipY = 0;
        if (tooltipY + scaledTooltipHeight > field_22790) tooltipY = field_22790 - scaledTooltipHeight - 2;
        // Фон
        graphics.method_25294(tooltipX, tooltipY, tooltipX + scaledTooltipWidth, tooltipY + scaledTooltipHeight, 0xC0202020);
        // Рамка
        graphics.method_25294(tooltipX, tooltipY, tooltipX + scaledTooltipWidth, tooltipY + 1, 0xFF808080);
        graphics.method_25294(tooltipX, tooltipY + scaledTooltipHeight - 1, tooltipX + scaledTooltipWidth, tooltipY + scaledTooltipHeight, 0xFF808080);
        graphics.method_25294(tooltipX, tooltipY, tooltipX + 1, tooltipY + scaledTooltipHeight, 0xFF808080);
        graphics.method_25294(tooltipX + scaledTooltipWidth - 1, tooltipY, tooltipX + scaledTooltipWidth, tooltipY + scaledTooltipHeight, 0xFF808080);
        // Текст
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(tooltipX + PADDING, tooltipY + PADDING, 0);
        graphics.method_51448().method_22905(SCALE, SCALE, 1.0f);
        int y = 0;
        for (class_5481 line : visualLines) {
            // Все строки (в том числе разделитель) выводятся на новой строке
            graphics.method_51430(field_22793, line, 0, y, 0xFFFFFF, true);
            y += LINE_HEIGHT;
        }
        graphics.method_51448().method_22909();
    }

    // --- Для красивого вывода ---
    private static String format(float value) {
        if (value == Math.floor(value)) return String.valueOf((int) value);
        return String.format("%.1f", value);
    }
    private static String formatPct(float value) {
        // Only adds the sign; the value is shown as given, so it is expected to already be in
        // percent units.
        return format(value) + "%";
    }
    private static String formatMult(float value) {
        // Prefixes the multiplier sign, for example 2.0 gives "×2".
        return "×" + format(value);
    }
}
