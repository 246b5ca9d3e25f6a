/*
 * Shows a client-side hero picker that pages through every id in HeroRegistry one at a time with
 * two arrow buttons. The per-frame drawing shows a panel with a fixed enemy-ability icon, up to
 * four visible ability icons and a mana bar. It also draws hover tooltips and a hint box. Per-hero
 * display text arrives separately: requestGuiForCurrent asks the server for it, and drawing falls
 * back to raw names until ClientHeroGuiCache holds an entry. The confirm button sends a
 * SelectHeroPayload for the current id and clears the screen.
 */
package com.solsalio.client.gui;

import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;
import com.solsalio.api.network.SolsalioNetworking;
import com.solsalio.api.network.SelectHeroPayload;
import com.solsalio.api.registry.AbilityEntry;
import com.solsalio.api.registry.HeroEntry;
import com.solsalio.api.registry.HeroRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class HeroSelectScreen extends class_437 {

    /**
     * Icons are square, so this is both their width and height in pixels; the hover box, the
     * highlight border and the mana bar width are all derived from it.
     */
    private static final int ICON_SIZE = 16;
    private static final int ICON_GAP = 2;
    private static final int ICON_TO_MANA_GAP = 6;
    private static final int MANA_BAR_HEIGHT = 8;

    /**
     * Filled once in the constructor in the registry map's iteration order, so heroes added to the
     * registry later do not appear until a new screen is built.
     */
    private final List<String> heroIds = new ArrayList<>();
    /**
     * Index into heroIds of the hero on display; the arrow buttons wrap it around both ends.
     */
    private int currentIndex = 0;
    /**
     * Hover state from the previous frame (-1 for none, 999 for the enemy icon, otherwise an
     * ability list index), kept so the hover sound plays once per change rather than every frame.
     */
    private int lastHoveredIndex = -1;

    /**
     * Starts on the first registry entry with an empty title text.
     */
    public HeroSelectScreen() {
        super(class_2561.method_43473());

        for (Map.Entry<String, HeroEntry> entry : HeroRegistry.getAll().entrySet()) {
            heroIds.add(entry.getKey());
        }
    }

    /**
     * Builds the two arrow buttons and the confirm button around the panel and requests display
     * data for the current hero. The arrow handlers re-run this setup, so it also runs on every
     * page change.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // Must match the layout in the drawing method: 5 slots give 5*16 + 4*2 = 88 px of icons, a
        // 108 px panel at x = 40, and a panel vertically centred with its icon row 8 px below its
        // top.
        int slots = 5;
        int iconsW = slots * ICON_SIZE + (slots - 1) * ICON_GAP;
        int panelW = iconsW + 20;
        int panelH = 60;
        int panelX = 40;
        int panelY = field_22790 / 2 - panelH / 2;
        int iconY = panelY + 8;
        
        // The left arrow sits 24 px left of the panel (x = 16). It wraps from index 0 to the last
        // hero before requesting that hero's data.
        method_37063(class_4185.method_46430(class_2561.method_43470("◀"), btn -> {
            currentIndex--;
            if (currentIndex < 0) currentIndex = heroIds.size() - 1;
            requestGuiForCurrent();
            method_41843(); // Rebuild the screen's widgets
        }).method_46434(panelX - 24, iconY - 2, 20, 20).method_46431());

        // The right arrow sits 4 px past the panel's right edge (x = 152) and wraps from the last
        // hero back to 0.
        method_37063(class_4185.method_46430(class_2561.method_43470("▶"), btn -> {
            currentIndex++;
            if (currentIndex >= heroIds.size()) currentIndex = 0;
            requestGuiForCurrent();
            method_41843(); // Rebuild the screen's widgets
        }).method_46434(panelX + panelW + 4, iconY - 2, 20, 20).method_46431());

        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(class_310.method_1551().field_1724);
        // Selection is allowed only while the player's stored hero id is exactly "human"; the
        // confirm button's flag is set from this value.
        boolean canSelect = comp.getHeroId().equals("human");

        // The button is 120 px wide and centred under the panel, 10 px below it. Its handler does
        // nothing when there are no heroes.
        class_4185 confirmBtn = class_4185.method_46430(class_2561.method_43471("solsalio.gui.hero_select.confirm"), btn -> {
            if (heroIds.isEmpty()) return;
            String heroId = heroIds.get(currentIndex);
            class_2540 buf = new class_2540(io.netty.buffer.Unpooled.buffer());
            SelectHeroPayload.write(buf, new SelectHeroPayload(heroId));
            ClientPlayNetworking.send(SolsalioNetworking.SELECT_HERO, buf);
            class_310.method_1551().method_1507(null);
        }).method_46434(panelX + panelW / 2 - 60, panelY + panelH + 10, 120, 20).method_46431();
        confirmBtn.field_22763 = canSelect;
        method_37063(confirmBtn);

        requestGuiForCurrent();
    }

    /**
     * Sends the current hero id as a single string on REQUEST_HERO_GUI unless ClientHeroGuiCache
     * already has an entry for it. Until the reply is cached, drawing uses raw names and shows no
     * descriptions.
     */
    private void requestGuiForCurrent() {
        if (heroIds.isEmpty()) return;
        String heroId = heroIds.get(currentIndex);
        if (com.solsalio.client.ClientHeroGuiCache.get(heroId) != null) return;

        class_2540 buf = new class_2540(io.netty.buffer.Unpooled.buffer());
        buf.method_10814(heroId);
        ClientPlayNetworking.send(SolsalioNetworking.REQUEST_HERO_GUI, buf);
    }

    /**
     * Draws the whole screen each frame. Order matters: backdrop, panel, icons and mana bar come
     * first, then the base call, then tooltips or the hint so they end up on top.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Half-transparent black over the full screen.
        graphics.method_25294(0, 0, field_22789, field_22790, 0x80000000);

        // With no heroes, only a centred translated message and the base drawing appear.
        if (heroIds.isEmpty()) {
            graphics.method_27534(field_22793, class_2561.method_43471("solsalio.gui.hero_select.empty"),
                field_22789 / 2, field_22790 / 2, 0xFFFFFF);
            super.method_25394(graphics, mouseX, mouseY, partialTick);
            return;
        }

        String heroId = heroIds.get(currentIndex);
        HeroEntry hero = HeroRegistry.get(heroId);

        // An id whose registry entry is gone draws nothing but the backdrop and base content.
        if (hero == null) {
            super.method_25394(graphics, mouseX, mouseY, partialTick);
            return;
        }

        com.solsalio.api.registry.HeroGuiData gui = com.solsalio.client.ClientHeroGuiCache.get(heroId);

        int slots = 5;
        int iconsW = slots * ICON_SIZE + (slots - 1) * ICON_GAP;
        int panelW = iconsW + 20;
        int panelH = 60;
        int panelX = 40;
        int panelY = field_22790 / 2 - panelH / 2;

        graphics.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xC0202020);
        graphics.method_25294(panelX, panelY, panelX + panelW, panelY + 1, 0xFF808080);
        graphics.method_25294(panelX, panelY + panelH - 1, panelX + panelW, panelY + panelH, 0xFF808080);
        graphics.method_25294(panelX, panelY, panelX + 1, panelY + panelH, 0xFF808080);
        graphics.method_25294(panelX + panelW - 1, panelY, panelX + panelW, panelY + panelH, 0xFF808080);

        int iconsStartX = panelX + 10;
        int iconY = panelY + 8;

        // Prefers the translated name key from cached display data and otherwise shows the
        // registry name as literal text. The name is drawn 12 px above the panel.
        class_2561 heroName = gui != null ? class_2561.method_43471(gui.nameKey()) : class_2561.method_43470(hero.name());
        graphics.method_51439(field_22793, heroName, panelX, panelY - 12, 0xFFFFFF, true);

        // Counts non-hidden abilities, then caps the count at slots - 1 = 4 because the first slot
        // is reserved for the enemy icon.
        int visibleAbilities = 0;
        for (AbilityEntry abilityEntry : hero.abilities()) {
            if (!abilityEntry.flags().hidden()) {
                visibleAbilities++;
            }
        }

        if (visibleAbilities > slots - 1) {
            visibleAbilities = slots - 1;
        }

        // The enemy icon is always drawn in slot 0 at panelX + 10 = 50, so ability icons start at
        // baseX = 68.
        int enemyX = iconsStartX;
        class_2960 enemyIconLoc = new class_2960("solsalio", "textures/gui/abilities/enemy_ability.png");
        graphics.method_25290(enemyIconLoc, enemyX, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        int baseX = enemyX + ICON_SIZE + ICON_GAP;
        AbilityEntry hoveredAbility = null;
        com.solsalio.api.registry.AbilityGuiKeys hoveredEnemyAbility = null;
        int hoveredIndex = -1;

        int drawnAbilities = 0;
        // Stops after visibleAbilities drawn icons, so a fifth visible ability is never shown. The
        // x position uses the drawn count, not i, so hidden entries leave no gaps.
        for (int i = 0; i < hero.abilities().size() && drawnAbilities < visibleAbilities; i++) {
            AbilityEntry ability = hero.abilities().get(i);
            if (ability.flags().hidden()) continue;

            int x = baseX + drawnAbilities * (ICON_SIZE + ICON_GAP);

            // A 1 px black frame is drawn under each icon, and a missing or empty icon path gets a
            // dark filled square instead of a texture.
            graphics.method_25294(x - 1, iconY - 1, x + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFF000000);

            String iconPath = ability.icon();
            if (iconPath != null && !iconPath.isEmpty()) {
                class_2960 iconLoc = new class_2960(iconPath);
                graphics.method_25290(iconLoc, x, iconY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            } else {
                graphics.method_25294(x, iconY, x + ICON_SIZE, iconY + ICON_SIZE, 0xFF202020);
            }

            // The bounds are inclusive on both ends, so the hover area is 17 px wide. The recorded
            // index is the ability's position in the full list, hidden ones included.
            if (mouseX >= x && mouseX <= x + ICON_SIZE && mouseY >= iconY && mouseY <= iconY + ICON_SIZE) {
                hoveredAbility = ability;
                hoveredIndex = i;
                graphics.method_25294(x - 1, iconY - 1, x + ICON_SIZE + 1, iconY, 0xFFFFFFFF);
                graphics.method_25294(x - 1, iconY + ICON_SIZE, x + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFFFFFFFF);
                graphics.method_25294(x - 1, iconY, x, iconY + ICON_SIZE, 0xFFFFFFFF);
                graphics.method_25294(x + ICON_SIZE, iconY, x + ICON_SIZE + 1, iconY + ICON_SIZE, 0xFFFFFFFF);
            }

            drawnAbilities++;
        }

        // The sentinel 999 cannot clash with a real list index. The enemy tooltip only appears
        // when cached data has an enemy ability with a non-empty name key, though the highlight
        // and sound happen regardless.
        if (mouseX >= enemyX && mouseX <= enemyX + ICON_SIZE && mouseY >= iconY && mouseY <= iconY + ICON_SIZE) {
            hoveredIndex = 999;
            graphics.method_25294(enemyX - 1, iconY - 1, enemyX + ICON_SIZE + 1, iconY, 0xFFFFFFFF);
            graphics.method_25294(enemyX - 1, iconY + ICON_SIZE, enemyX + ICON_SIZE + 1, iconY + ICON_SIZE + 1, 0xFFFFFFFF);
            graphics.method_25294(enemyX - 1, iconY, enemyX, iconY + ICON_SIZE, 0xFFFFFFFF);
            graphics.method_25294(enemyX + ICON_SIZE, iconY, enemyX + ICON_SIZE + 1, iconY + ICON_SIZE, 0xFFFFFFFF);

            if (gui != null && gui.enemyAbility() != null && !gui.enemyAbility().nameKey().isEmpty()) {
                hoveredEnemyAbility = gui.enemyAbility();
            }
        }

        int manaY = iconY + ICON_SIZE + ICON_TO_MANA_GAP;
        int manaStartX = enemyX;
        // Spans from the enemy icon to the right edge of the last drawn ability. With 4 abilities:
        // 68 + 4*18 - 2 = 138, width 88. With none: 66, width 16, the enemy icon alone.
        int manaEndX = baseX + visibleAbilities * (ICON_SIZE + ICON_GAP) - ICON_GAP;
        int manaWidth = manaEndX - manaStartX;

        int maxMana = hero.stats().mana();

        graphics.method_25294(manaStartX, manaY, manaEndX, manaY + MANA_BAR_HEIGHT, 0xFF1A1A3A);
        graphics.method_25294(manaStartX, manaY, manaEndX, manaY + MANA_BAR_HEIGHT, 0xFF4060FF);

        // Shows the hero's mana stat as both current and maximum, centred horizontally; the
        // vertical offset centres the font height inside the 8 px bar.
        String manaText = maxMana + " / " + maxMana;
        int textWidth = field_22793.method_1727(manaText);
        int textY = manaY + (MANA_BAR_HEIGHT - field_22793.field_2000) / 2;
        graphics.method_51433(field_22793, manaText, manaStartX + (manaWidth - textWidth) / 2, textY, 0xFFFFFF, true);

        // Plays the sound only when the hover target changes to something. Moving off all icons
        // resets to -1 silently, so re-entering the same icon plays it again.
        if (hoveredIndex != lastHoveredIndex) {
            if (hoveredIndex != -1) {
                class_310.method_1551().method_1483().method_4873(net.minecraft.class_1109.method_4757(net.minecraft.class_3417.field_15015.comp_349(), 2.0f, 0.4f));
            }
            lastHoveredIndex = hoveredIndex;
        }

        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // The enemy tooltip takes precedence over an ability tooltip, and the hint box is shown
        // only when neither applies. It sits 40 px right of the panel (x = 188), 60 px above the
        // screen centre.
        if (hoveredEnemyAbility != null) {
            renderEnemyTooltip(graphics, hoveredEnemyAbility);
        } else if (hoveredAbility != null) {
            renderAbilityTooltip(graphics, hoveredAbility, gui);
        }

        if (hoveredEnemyAbility == null && hoveredAbility == null) {
            int hintX = panelX + panelW + 40;
            int hintY = field_22790 / 2 - 60;
            renderHint(graphics, hintX, hintY);
        }
    }

    /**
     * Builds a title line, a gray strikethrough divider and the translated description. The split
     * limit of -1 keeps trailing empty pieces, so a description ending in a newline yields a blank
     * last line.
     */
    private void renderEnemyTooltip(class_332 graphics, com.solsalio.api.registry.AbilityGuiKeys keys) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471(keys.nameKey()).method_27692(net.minecraft.class_124.field_1068));
        lines.add(class_2561.method_43470("§7§m                                        "));

        String descText = class_2561.method_43471(keys.descriptionKey()).getString();
        String[] rawLines = descText.split("\n", -1);
        for (String s : rawLines) {
            lines.add(class_2561.method_43470(s).method_27692(net.minecraft.class_124.field_1080));
        }

        drawTooltip(graphics, lines);
    }

    /**
     * The name comes from cached display keys when they contain this ability's id, otherwise from
     * the raw id. The description is added only in the cached case, so an uncached ability shows
     * two dividers back to back.
     */
    private void renderAbilityTooltip(class_332 graphics, AbilityEntry ability, com.solsalio.api.registry.HeroGuiData gui) {
        List<class_2561> lines = new ArrayList<>();

        if (gui != null && gui.abilities().containsKey(ability.id())) {
            com.solsalio.api.registry.AbilityGuiKeys keys = gui.abilities().get(ability.id());
            lines.add(class_2561.method_43471(keys.nameKey()).method_27692(net.minecraft.class_124.field_1068));
        } else {
            lines.add(class_2561.method_43470(ability.id()).method_27692(net.minecraft.class_124.field_1068));
        }

        lines.add(class_2561.method_43470("§7§m                                        "));

        if (gui != null && gui.abilities().containsKey(ability.id())) {
            com.solsalio.api.registry.AbilityGuiKeys keys = gui.abilities().get(ability.id());
            String descText = class_2561.method_43471(keys.descriptionKey()).getString();
            String[] rawLines = descText.split("\n", -1);
            for (String s : rawLines) {
                lines.add(class_2561.method_43470(s).method_27692(net.minecraft.class_124.field_1080));
            }
        }

        lines.add(class_2561.method_43470("§7§m                                        "));

        // Cost lines are added only for positive values, so free or instant abilities show nothing
        // below the second divider.
        if (ability.cost().manaCost() > 0) {
            lines.add(class_2561.method_43471("solsalio.stat.mana_cost").method_27693(": ").method_10852(class_2561.method_43470(String.valueOf(ability.cost().manaCost())).method_27692(net.minecraft.class_124.field_1075)));
        }
        if (ability.cost().cooldown() > 0) {
            // Rounded up to whole seconds, as the cooldown icon shows it: 30 becomes "2s" and 10 "1s".
            lines.add(class_2561.method_43471("solsalio.stat.cooldown").method_27693(": ").method_10852(class_2561.method_43470((ability.cost().cooldown() + 19) / 20 + "s").method_27692(net.minecraft.class_124.field_1080)));
        }

        drawTooltip(graphics, lines);
    }

    /**
     * Lays out the lines and draws them at 0.75 scale in a framed box near the top-right corner.
     * Text wraps at 240 / 0.75 = 320 unscaled pixels so it is at most 240 px wide once scaled.
     */
    private void drawTooltip(class_332 graphics, List<class_2561> lines) {
        int MAX_WIDTH = 240;
        int LINE_HEIGHT = 12;
        int PADDING = 8;
        float SCALE = 0.75f;
        int scaledWidth = (int) (MAX_WIDTH / SCALE);

        List<net.minecraft.class_5481> visualLines = new ArrayList<>();
        for (class_2561 line : lines) {
            // Empty lines become blank entries so they still occupy a line height. Lines holding a
            // strikethrough code skip wrapping so each divider stays one row.
            if (line.getString().isEmpty()) {
                visualLines.add(net.minecraft.class_5481.field_26385);
                continue;
            }

            if (line.getString().contains("§m")) {
                visualLines.add(line.method_30937());
                continue;
            }

            visualLines.addAll(field_22793.method_1728(line, scaledWidth));
        }

        int tooltipWidth = 0;
        for (net.minecraft.class_5481 line : visualLines) {
            int w = field_22793.method_30880(line);
            if (w > tooltipWidth) tooltipWidth = w;
        }

        // Box size is the scaled text size plus 8 px padding per side. For example, 10 lines with
        // a 200 px widest line give 150 + 16 = 166 px by 90 + 16 = 106 px.
        int tooltipHeight = visualLines.size() * LINE_HEIGHT;
        int scaledTooltipWidth = (int) (tooltipWidth * SCALE) + PADDING * 2;
        int scaledTooltipHeight = (int) (tooltipHeight * SCALE) + PADDING * 2;

        // Right-aligned 20 px from the screen edge and 10 px from the top. It is clamped to 0 so a
        // box wider than the screen starts at the left edge rather than off-screen.
        int tooltipX = field_22789 - scaledTooltipWidth - 20;
        int tooltipY = 10;

        if (tooltipX < 0) tooltipX = 0;
        if (tooltipY < 0) tooltipY = 0;

        graphics.method_25294(tooltipX, tooltipY, tooltipX + scaledTooltipWidth, tooltipY + scaledTooltipHeight, 0xC0202020);
        graphics.method_25294(tooltipX, tooltipY, tooltipX + scaledTooltipWidth, tooltipY + 1, 0xFF808080);
        graphics.method_25294(tooltipX, tooltipY + scaledTooltipHeight - 1, tooltipX + scaledTooltipWidth, tooltipY + scaledTooltipHeight, 0xFF808080);
        graphics.method_25294(tooltipX, tooltipY, tooltipX + 1, tooltipY + scaledTooltipHeight, 0xFF808080);
        graphics.method_25294(tooltipX + scaledTooltipWidth - 1, tooltipY, tooltipX + scaledTooltipWidth, tooltipY + scaledTooltipHeight, 0xFF808080);

        // The transform is saved, moved to the padded corner and scaled, then restored after the
        // text loop so later drawing is not scaled.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(tooltipX + PADDING, tooltipY + PADDING, 0);
        graphics.method_51448().method_22905(SCALE, SCALE, 1.0f);

        int y = 0;
        for (net.minecraft.class_5481 line : visualLines) {
            graphics.method_51430(field_22793, line, 0, y, 0xFFFFFF, true);
            y += LINE_HEIGHT;
        }

        graphics.method_51448().method_22909();
    }

    /**
     * Same layout as drawTooltip with a 260 px wrap limit, but placed at the caller's position
     * with no clamping and no divider handling.
     */
    private void renderHint(class_332 graphics, int x, int y) {
        int MAX_WIDTH = 260;
        int LINE_HEIGHT = 12;
        int PADDING = 8;
        float SCALE = 0.75f;

        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471("solsalio.gui.hero_select.hint1"));
        lines.add(class_2561.method_43473()); // Empty line
        lines.add(class_2561.method_43471("solsalio.gui.hero_select.hint2"));
        lines.add(class_2561.method_43473()); // Empty line
        lines.add(class_2561.method_43471("solsalio.gui.hero_select.hint3"));
        lines.add(class_2561.method_43473()); // Empty line
        lines.add(class_2561.method_43471("solsalio.gui.hero_select.hint4"));
        lines.add(class_2561.method_43473()); // Empty line
        lines.add(class_2561.method_43471("solsalio.gui.hero_select.hint5"));
        lines.add(class_2561.method_43473()); // Empty line
        lines.add(class_2561.method_43471("solsalio.gui.hero_select.hint6"));

        // Wrapping at 260 / 0.75 = 346 unscaled pixels keeps scaled lines within 260 px.
        int scaledWidth = (int) (MAX_WIDTH / SCALE);
        List<net.minecraft.class_5481> visualLines = new ArrayList<>();
        for (class_2561 line : lines) {
            if (line.getString().isEmpty()) {
                visualLines.add(net.minecraft.class_5481.field_26385);
            } else {
                visualLines.addAll(field_22793.method_1728(line, scaledWidth));
            }
        }

        int tooltipWidth = 0;
        for (net.minecraft.class_5481 line : visualLines) {
            int w = field_22793.method_30880(line);
            if (w > tooltipWidth) tooltipWidth = w;
        }

        int tooltipHeight = visualLines.size() * LINE_HEIGHT;
        int scaledTooltipWidth = (int) (tooltipWidth * SCALE) + PADDING * 2;
        int scaledTooltipHeight = (int) (tooltipHeight * SCALE) + PADDING * 2;

        graphics.method_25294(x, y, x + scaledTooltipWidth, y + scaledTooltipHeight, 0xC0202020);
        graphics.method_25294(x, y, x + scaledTooltipWidth, y + 1, 0xFF808080);
        graphics.method_25294(x, y + scaledTooltipHeight - 1, x + scaledTooltipWidth, y + scaledTooltipHeight, 0xFF808080);
        graphics.method_25294(x, y, x + 1, y + scaledTooltipHeight, 0xFF808080);
        graphics.method_25294(x + scaledTooltipWidth - 1, y, x + scaledTooltipWidth, y + scaledTooltipHeight, 0xFF808080);

        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(x + PADDING, y + PADDING, 0);
        graphics.method_51448().method_22905(SCALE, SCALE, 1.0f);

        int ly = 0;
        for (net.minecraft.class_5481 line : visualLines) {
            graphics.method_51430(field_22793, line, 0, ly, 0xFFFFFF, true);
            ly += LINE_HEIGHT;
        }

        graphics.method_51448().method_22909();
    }

    /**
     * Always answers false for this screen.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
