// Host stand-in for Minecraft's BlockTags: the tags the program reads, with their vanilla members.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = class_6862.method_40092(class_5321.method_29180(new class_2960("block")), new class_2960("logs"));

    private class_3481() {}
}
