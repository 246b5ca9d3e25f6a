package com.eldelix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class TrueDamageCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only sources passing method_9259(2) get the command, and floatArg(0.0F) rejects negative
        // amounts before execute runs.
        dispatcher.register(
            class_2170.method_9247("truedamage")
                .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("target", class_2186.method_9309())
                .then(class_2170.method_9244("amount", FloatArgumentType.floatArg(0.0F))
                    .executes(ctx -> {
                        class_1297 target = class_2186.method_9313(ctx, "target");
                        float amount = FloatArgumentType.getFloat(ctx, "amount");
                        class_3218 level = ctx.getSource().method_9225();
                        return execute(ctx.getSource(), target, amount, level);
                    })
                )
            )
        );
    }

    private static int execute(class_2168 source, class_1297 target, float amount, class_3218 level) {
        // A false result from method_5643 is reported to the source as a failure.
        boolean success = target.method_5643(TrueDamageMod.trueDamage(level), amount);
        if (success) {
            source.method_9226(() -> class_2561.method_43470("Нанесено " + amount + " чистого урона сущности " + target.method_5477().getString()), true);
        } else {
            source.method_9213(class_2561.method_43470("Не удалось нанести урон"));
        }
        // The result tells whether damage landed: 1 if it did, 0 if not.
        return success ? 1 : 0;
    }
}
