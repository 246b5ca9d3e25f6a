// Host stand-in for Minecraft's VertexFormat and its DrawMode.
package net.minecraft;

public record class_293(String name) {
    /** Host stand-in for VertexFormat.DrawMode. */
    public enum class_5596 {
        field_27377("lines"), field_29345("debug_line_strip"), field_27379("triangles"), field_27380("triangle_strip"),
        field_27381("triangle_fan"), field_27382("quads");

        private final String name;

        class_5596(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
