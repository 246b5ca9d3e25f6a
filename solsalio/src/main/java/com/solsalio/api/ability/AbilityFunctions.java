package com.solsalio.api.ability;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Utility class to bridge high-level Solsalio abilities with low-level Minecraft Datapacks.
 */
public class AbilityFunctions {
    
    /**
     * Executes a Minecraft function located in the solsalio datapack namespace.
     *
     * @param player The player who is casting/triggering the logic.
     * @param functionName The path of the function inside the solsalio namespace.
     */
    public static void runFunction(class_3222 player, String functionName) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_2170 commandManager = server.method_3734();
        class_2168 source = player.method_5671();

        // Run the command: /function solsalio:<functionName>
        // Note: The command source is executed *by* the player, so @s works.
        commandManager.method_44252(source, "function solsalio:" + functionName);
    }
}
