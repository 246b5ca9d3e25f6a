// Host stand-in for Minecraft's PlayerManager: the players online and their permission levels.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> permissionLevels = new HashMap<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public int host$permissionLevel(class_3222 player) {
        return permissionLevels.getOrDefault(player.method_5667(), 0);
    }

    /** The player joins the world with the given permission level. */
    public void host$join(class_3222 player, int permissionLevel) {
        permissionLevels.put(player.method_5667(), permissionLevel);
        players.add(player);
        player.method_51469().method_8649(player);
    }
}
