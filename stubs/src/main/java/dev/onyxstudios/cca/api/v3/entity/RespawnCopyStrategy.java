// Library replacement for Cardinal Components: what a player's component keeps through respawn.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import net.minecraft.class_2487;

@FunctionalInterface
public interface RespawnCopyStrategy<C extends Component> {
    RespawnCopyStrategy<Component> ALWAYS_COPY = (from, to, lossless) -> {
        class_2487 nbt = new class_2487();
        from.writeToNbt(nbt);
        to.readFromNbt(nbt);
    };
    RespawnCopyStrategy<Component> LOSSLESS_ONLY = (from, to, lossless) -> {
        if (lossless) ALWAYS_COPY.copyForRespawn(from, to, true);
    };
    RespawnCopyStrategy<Component> NEVER_COPY = (from, to, lossless) -> { };

    /** lossless: the player comes back alive (as from the End), not from death. */
    void copyForRespawn(C from, C to, boolean lossless);
}
