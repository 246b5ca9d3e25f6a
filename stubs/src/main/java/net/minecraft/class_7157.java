// Host stand-in for Minecraft's CommandRegistryAccess (the host's arguments need none of it).
package net.minecraft;

public class class_7157 {
}
