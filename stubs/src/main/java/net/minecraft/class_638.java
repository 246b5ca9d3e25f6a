// Host stand-in for Minecraft's ClientWorld: the client's copies of the server's entities.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }
}
