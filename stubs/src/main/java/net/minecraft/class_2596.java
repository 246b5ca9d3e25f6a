// Host stand-in for Minecraft's Packet: a server-to-client packet, applied on the client when it arrives.
package net.minecraft;

public interface class_2596<T> {
    void host$apply(class_310 client);
}
