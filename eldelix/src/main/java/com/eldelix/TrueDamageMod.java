/*
 * Fabric mod entry point that registers the TrueDamageCommand whenever commands are registered and
 * builds damage sources from a fixed registry key.
 */
package com.eldelix;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1282;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class TrueDamageMod implements ModInitializer {

    public static final String MOD_ID = "truedamage";
    /**
     * The key pairs the registry named by class_7924.field_42534 with the id
     * truedamage:true_damage, so it resolves only where that entry exists.
     */
    public static final class_5321<class_8110> TRUE_DAMAGE_KEY = class_5321.method_29179(
        class_7924.field_42534, new class_2960(MOD_ID, "true_damage")
    );

    public static class_1282 TRUE_DAMAGE = null;

    @Override
    public void onInitialize() {
        // The callback hands over each new dispatcher, so the command is re-added every time
        // commands are registered.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            TrueDamageCommand.register(dispatcher);
        });

        System.out.println("True Damage Mod loaded!");
    }

    // Создаёт источник чистого урона из реестра типов урона уровня
    public static class_1282 trueDamage(class_1937 level) {
        // A new source is built per call from the given level's own registries.
        return new class_1282(level.method_30349()
            .method_30530(class_7924.field_42534)
            .method_40290(TRUE_DAMAGE_KEY));
    }
}
