/*
 * Describes one ability of a hero as read from JSON. Only "id" is required, and each nested block
 * (execution, cost, flags, crit, effect, gui) falls back to that type's DEFAULT when its key is
 * missing. HeroEntry reads its "abilities" list through CODEC.
 */
package com.solsalio.api.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

/** A single ability parsed from hero JSON. */
public record AbilityEntry(
        String id,
        String type,
        String icon,
        AbilityExecution execution,
        AbilityCost cost,
        AbilityFlags flags,
        ToggleData toggle,
        CritData crit,
        EffectData effect,
        AbilityGuiData gui
) {
    /**
     * The "toggle" block has no default. On decode its Optional is unwrapped to null, so toggle()
     * is null for abilities without one and callers must check for that. On encode the getter
     * wraps it again with Optional.ofNullable, so the key is simply left out.
     */
    public static final Codec<AbilityEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("id").forGetter(AbilityEntry::id),
            Codec.STRING.optionalFieldOf("type", "").forGetter(AbilityEntry::type),
            Codec.STRING.optionalFieldOf("icon", "").forGetter(AbilityEntry::icon),
            AbilityExecution.CODEC.optionalFieldOf("execution", AbilityExecution.DEFAULT).forGetter(AbilityEntry::execution),
            AbilityCost.CODEC.optionalFieldOf("cost", AbilityCost.DEFAULT).forGetter(AbilityEntry::cost),
            AbilityFlags.CODEC.optionalFieldOf("flags", AbilityFlags.DEFAULT).forGetter(AbilityEntry::flags),
            ToggleData.CODEC.optionalFieldOf("toggle").forGetter(a -> Optional.ofNullable(a.toggle())),
            CritData.CODEC.optionalFieldOf("crit", CritData.DEFAULT).forGetter(AbilityEntry::crit),
            EffectData.CODEC.optionalFieldOf("effect", EffectData.DEFAULT).forGetter(AbilityEntry::effect),
            AbilityGuiData.CODEC.optionalFieldOf("gui", AbilityGuiData.DEFAULT).forGetter(AbilityEntry::gui)
    ).apply(inst, (id, type, icon, execution, cost, flags, toggle, crit, effect, gui) ->
            new AbilityEntry(id, type, icon, execution, cost, flags,
                    toggle.orElse(null), crit, effect, gui)));
}
