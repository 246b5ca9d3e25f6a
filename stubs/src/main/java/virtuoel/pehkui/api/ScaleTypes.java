// Library replacement for Pehkui: the scale types.
package virtuoel.pehkui.api;

public final class ScaleTypes {
    public static final ScaleType BASE = new ScaleType();

    private ScaleTypes() {}
}
