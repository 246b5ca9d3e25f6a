// Host stand-in for Minecraft's AbstractBlock, its Settings and its block states.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1081(0, 0, 0, 1, 1, 1);
    }

    /**
     * Always the outline shape, where Minecraft gives an empty shape to a block whose settings
     * turn collision off.
     */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    /**
     * Fixed at 0.2, where Minecraft gives 0.2 only for a full cube and 1.0 otherwise.
     */
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 0.2F;
    }

    /** Host stand-in for AbstractBlock.Settings (kept for the host's blocks, which need none of it). */
    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9632(float strength) {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_22488() {
            return this;
        }

        public class_2251 method_26245(class_4973 predicate) {
            return this;
        }

        public class_2251 method_26243(class_4973 predicate) {
            return this;
        }

        public class_2251 method_9624() {
            return this;
        }

        public class_2251 method_9618() {
            return this;
        }
    }

    /** Host stand-in for AbstractBlock.ContextPredicate. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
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

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.host$isIn(tag, class_7923.field_41175.method_10221(block));
        }

        /**
         * True for this one block only, where Minecraft counts every block whose settings mark it
         * as air.
         */
        public boolean method_26215() {
            return block == class_2246.field_10124;
        }
    }
}
