// Stand-in for the maker's other mod EvsaTroClient: item model registrations, plain (the host draws no
// item models); it keeps what was registered.
package com.evsatro.client;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1792;

public final class EvsaTroClient {
    public static final Map<class_1792, String> host$REGISTERED = new LinkedHashMap<>();

    private EvsaTroClient() {}

    public static void registerDualModelPredicates(class_1792 item, String name) {
        host$REGISTERED.put(item, name);
    }
}
