// Library replacement for Pehkui: a kind of scale, kept per entity.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1297;

public final class ScaleType {
    private final Map<class_1297, ScaleData> data = new WeakHashMap<>();

    public ScaleData getScaleData(class_1297 entity) {
        return data.computeIfAbsent(entity, e -> new ScaleData());
    }
}
