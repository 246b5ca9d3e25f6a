// Host stand-in for Minecraft's Packet: applied on the client (server-to-client) or on the server as the
// player who sent it (client-to-server) when it arrives.
package net.minecraft;

public interface class_2596<T> {
    void host$apply(class_310 client);

    default void host$applyOnServer(class_3222 player) {
    }
}
