package com.solsalio.api.registry;

/**
 * Holds a per-thread model color for the current rendering scope.
 */
public class ColorContext {

    /**
     * Each set must be paired with clear, or the color stays on the thread for later renders.
     */
    private static final ThreadLocal<ModelColor> CURRENT = new ThreadLocal<>();

    /** Sets the active color for the current rendering scope. */
    public static void set(ModelColor color) {
        CURRENT.set(color);
    }

    /** Returns the color set for the current rendering scope, or null if none. */
    public static ModelColor get() {
        return CURRENT.get();
    }

    /** Clears the color for the current thread. */
    public static void clear() {
        CURRENT.remove();
    }
}
