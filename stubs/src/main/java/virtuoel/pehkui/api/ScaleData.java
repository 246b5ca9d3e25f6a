// Library replacement for Pehkui: one entity's scale of one type.
package virtuoel.pehkui.api;

public final class ScaleData {
    private float scale = 1.0F;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
