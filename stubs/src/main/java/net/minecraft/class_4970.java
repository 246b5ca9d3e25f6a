// Host stand-in for Minecraft's AbstractBlock, its Settings and its block states.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    /** Host stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }
    }

    /** Host stand-in for AbstractBlock.AbstractBlockState. */
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_27852(class_2248 block) {
            return this.block == block;
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }
    }
}
