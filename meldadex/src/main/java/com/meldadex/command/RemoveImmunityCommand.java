/*
 * Adds the subcommand removeimmunity under dstats, acting on the caller or on a named player. Both
 * paths end in removeImmunity, which strips the immunity effect on the server and then sends the
 * effect removal and the aura's off state to all clients, all while a static bypass flag is
 * raised.
 */
package com.meldadex.command;

import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.effect.ImmunityBypass;
import com.meldadex.core.integration.EffectSync;
import com.meldadex.core.network.AuraSyncPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class RemoveImmunityCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The permission check sits on the removeimmunity node, so it guards both the bare form
        // and the form with a target.
        dispatcher.register(class_2170.method_9247("dstats")
                .then(class_2170.method_9247("removeimmunity")
                        .requires(source -> source.method_9259(2))
                        .executes(ctx -> executeSelf(ctx))
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> executeTarget(ctx)))
                )
        );
    }

    private static int executeSelf(CommandContext<class_2168> ctx) {
        // Only a server player can use the bare form; the console or a command block gets an error
        // and result 0.
        if (ctx.getSource().method_9228() instanceof class_3222 player) {
            removeImmunity(player);
            return 1;
        }
        ctx.getSource().method_9213(class_2561.method_43470("Только игрок может использовать эту команду!"));
        return 0;
    }

    private static int executeTarget(CommandContext<class_2168> ctx) {
        try {
            class_3222 target = class_2186.method_9315(ctx, "target");
            removeImmunity(target);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Игрок не найден!"));
            return 0;
        }
    }

    public static void removeImmunity(class_3222 player) {
        // The flag stays raised only through the removal and the syncs; finally lowers it even if
        // a step throws.
        ImmunityBypass.bypassRemoval = true;
        try {
            if (player.method_6059(DotaEffects.IMMUNITY)) {
                player.method_6016(DotaEffects.IMMUNITY);
            }
            // Clients are told of the removal even when the player had no immunity effect.
            EffectSync.syncEffectRemovalToAll(player, DotaEffects.IMMUNITY);
            AuraSyncPacket.sendToAll(player, "immunity", false);
        } finally {
            ImmunityBypass.bypassRemoval = false;
        }

    }
}
