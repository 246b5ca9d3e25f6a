/*
 * Registers the dstats get, add and reset subcommands for reading and changing a player's stored
 * stats, and mirrors those stats onto vanilla attributes. add and reset need permission level 2
 * and act only on the calling player; get needs no permission level. After a change,
 * updatePlayerStats rebuilds the max-health and attack-speed modifiers from the stats, syncs mana
 * and the stats component, and clamps current health. Fixed modifier UUIDs let each run find and
 * replace the modifier added by the previous run.
 */
package com.meldadex.command;

import com.meldadex.core.component.PlayerStatsComponent;
import com.meldadex.core.integration.ManaIntegration;
import com.meldadex.core.network.ManaBonusSyncPacket;
import com.meldadex.core.stat.PlayerStats;
import com.meldadex.core.stat.StatType;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class StatsCommand {

    /**
     * Fixed identifiers let each update remove the previous modifier before adding a new one, and
     * let reset find both again later.
     */
    private static final UUID HP_MODIFIER_UUID = UUID.fromString("d0a1b2c3-e4f5-6789-abcd-ef0123456789");
    private static final UUID ATTACK_SPEED_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567891");

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Brigadier merges literal nodes with the same name, so this dstats root and the one
        // registered for removeimmunity end up as one command tree.
        dispatcher.register(class_2170.method_9247("dstats")
                .then(class_2170.method_9247("get")
                        .executes(StatsCommand::executeGet))
                .then(class_2170.method_9247("add")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("stat", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    // Suggests every stat id, including ones executeAdd later
                                    // refuses as not directly modifiable.
                                    for (StatType type : StatType.values()) {
                                        builder.suggest(type.getId());
                                    }
                                    return builder.buildFuture();
                                })
                                .then(class_2170.method_9244("value", FloatArgumentType.floatArg())
                                        .executes(StatsCommand::executeAdd))
                        ))
                .then(class_2170.method_9247("reset")
                        .requires(source -> source.method_9259(2))
                        .executes(StatsCommand::executeReset))
        );
    }

    private static int executeGet(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            PlayerStats stats = PlayerStatsComponent.KEY.get(player).getStats();

            // Messages go out one line at a time; false keeps them out of the operator broadcast.
            context.getSource().method_9226(() -> class_2561.method_43471("command.meldadex.stats.header"), false);
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.attributes",
                    fmt(stats.get(StatType.STRENGTH)),
                    fmt(stats.get(StatType.AGILITY)),
                    fmt(stats.get(StatType.INTELLIGENCE))), false);
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.hp",
                    fmt(stats.get(StatType.HP)),
                    fmt(stats.get(StatType.HP_REGEN))), false);
            // Armor is shown both as its raw value and as the defence percentage that PlayerStats
            // computes.
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.armor",
                    fmt(stats.get(StatType.ARMOR)),
                    String.format("%.1f", stats.getPhysicalDefensePercent())), false);
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.attack_speed",
                    fmt(stats.get(StatType.ATTACK_SPEED_BONUS))), false);
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.mana",
                    fmt(stats.get(StatType.MANA_BONUS)),
                    fmt(stats.get(StatType.MANA_REGEN))), false);
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.magic_resist",
                    String.format("%.1f", stats.getMagicResistancePercent())), false);

            context.getSource().method_9226(() -> class_2561.method_43471("command.meldadex.stats.other_header"), false);
            StatType[] otherStats = {
                    StatType.DAMAGE, StatType.ATTACK_SPEED, StatType.LIFESTEAL,
                    StatType.EVASION, StatType.CRIT_CHANCE, StatType.CRIT_MULTIPLIER,
                    StatType.MAGIC_RESISTANCE_BONUS
            };
            for (StatType type : otherStats) {
                // The line is built outside the supplier so the lambda captures an effectively
                // final string for each stat.
                String line = "  " + type.getId() + ": " + fmt(stats.get(type));
                context.getSource().method_9226(() -> class_2561.method_43470(line), false);
            }
            return 1;
        }
        context.getSource().method_9213(class_2561.method_43471("command.meldadex.stats.player_only"));
        return 0;
    }

    private static int executeAdd(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            String statId = StringArgumentType.getString(context, "stat");
            float value = FloatArgumentType.getFloat(context, "value");

            StatType targetStat = null;
            // Ids are matched case-sensitively by linear search; an unknown id leaves targetStat
            // null.
            for (StatType type : StatType.values()) {
                if (type.getId().equals(statId)) {
                    targetStat = type;
                    break;
                }
            }

            if (targetStat == null) {
                context.getSource().method_9213(class_2561.method_43469("command.meldadex.stats.unknown", statId));
                return 0;
            }

            // Stats that are not directly modifiable are refused here, so flat additions reach
            // only the ones that are.
            if (!targetStat.isDirectlyModifiable()) {
                context.getSource().method_9213(class_2561.method_43469("command.meldadex.stats.not_modifiable", statId));
                return 0;
            }

            PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);
            PlayerStats stats = statsComponent.getStats();
            // The value is added, not assigned: a negative value lowers the stat, and repeated
            // runs accumulate.
            stats.addFlat(targetStat, value);

            // Применяем бонусы
            updatePlayerStats(player);

            // Синхронизируем весь компонент статистики
            PlayerStatsComponent.KEY.sync(player);

            // Read after the update so the feedback shows the stored total; true also broadcasts
            // the change to other operators.
            float newValue = stats.get(targetStat);
            context.getSource().method_9226(() -> class_2561.method_43469("command.meldadex.stats.added", String.valueOf(value), statId, fmt(newValue)), true);
            return 1;
        }
        context.getSource().method_9213(class_2561.method_43471("command.meldadex.stats.player_only"));
        return 0;
    }

    private static int executeReset(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);

            // Replacing the stats object drops every stored value at once; the attribute modifiers
            // live on the player, so they are removed separately below.
            statsComponent.setStats(new PlayerStats());

            class_1324 maxHealth = player.method_5996(class_5134.field_23716);
            if (maxHealth != null) {
                maxHealth.method_6200(HP_MODIFIER_UUID);
            }

            class_1324 attackSpeed = player.method_5996(class_5134.field_23723);
            if (attackSpeed != null) {
                attackSpeed.method_6200(ATTACK_SPEED_MODIFIER_UUID);
            }

            ManaIntegration.clearAllCache();
            ManaIntegration.resetMana(player);
            // Health is filled to the maximum as it stands once the HP modifier is gone.
            player.method_6033(player.method_6063());

            // Reset does not go through updatePlayerStats, so it syncs the stats component and the
            // mana bonus itself.
            PlayerStatsComponent.KEY.sync(player);
            ManaBonusSyncPacket.send(player);

            context.getSource().method_9226(() -> class_2561.method_43471("command.meldadex.stats.reset"), true);
            return 1;
        }
        context.getSource().method_9213(class_2561.method_43471("command.meldadex.stats.player_only"));
        return 0;
    }

    /**
     * Can be called repeatedly: each modifier is removed before a new one is added, so at most one
     * with each UUID exists at a time.
     */
    public static void updatePlayerStats(class_3222 player) {
        PlayerStatsComponent statsComponent = PlayerStatsComponent.KEY.get(player);
        PlayerStats stats = statsComponent.getStats();

        float bonusHP = stats.get(StatType.HP);
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth != null) {
            maxHealth.method_6200(HP_MODIFIER_UUID);
            // Only a positive bonus adds a modifier; with zero or a negative HP bonus, max health
            // is left without it.
            if (bonusHP > 0) {
                class_1322 modifier = new class_1322(
                        HP_MODIFIER_UUID, "dota_hp_bonus", bonusHP, class_1322.class_1323.field_6328);
                maxHealth.method_26835(modifier);
            }
        }

        float attackSpeedBonus = stats.get(StatType.ATTACK_SPEED_BONUS);
        class_1324 attackSpeed = player.method_5996(class_5134.field_23723);
        if (attackSpeed != null) {
            attackSpeed.method_6200(ATTACK_SPEED_MODIFIER_UUID);
            if (attackSpeedBonus > 0) {
                // The bonus is a percentage turned into a factor: 25 gives multiplier 1.25 and a
                // modifier amount of 0.25.
                double multiplier = 1.0 + (attackSpeedBonus / 100.0);
                class_1322 modifier = new class_1322(
                        ATTACK_SPEED_MODIFIER_UUID, "dota_attack_speed", multiplier - 1.0,
                        class_1322.class_1323.field_6330);
                attackSpeed.method_26835(modifier);
            }
        }

        ManaIntegration.syncMana(player);
        ManaBonusSyncPacket.send(player);
        // Setting health to its own value clamps it to the possibly lowered maximum, e.g. 30
        // health drops to 20 once a 10-point HP bonus is removed.
        player.method_6033(player.method_6032());
        PlayerStatsComponent.KEY.sync(player);
    }

    /**
     * Formats with one decimal in the default locale, so the decimal separator may be a comma.
     */
    private static String fmt(float value) {
        return String.format("%.1f", value);
    }
}
