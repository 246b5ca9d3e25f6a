// Host stand-in for Minecraft's RenderLayer: how something is drawn, and with which texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull", texture);
    }

    public static class_1921 method_51785() {
        return new class_1921("gui_overlay", null);
    }
}
