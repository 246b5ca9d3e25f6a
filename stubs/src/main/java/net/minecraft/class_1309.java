// Host stand-in for Minecraft's LivingEntity: health and attributes, status effects that are added,
// ticked and removed through the effect's hooks, and damage that goes through armor (method_6132) and
// resistance (method_6036) before health, with vanilla's invulnerability ticks, as vanilla does.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * Keeps vanilla's armor, resistance and invulnerability-tick damage math and its status-effect
 * hooks, but uses a reduced walking model and leaves out several vanilla mechanics, as noted on
 * the members.
 */
public abstract class class_1309 extends class_1297 {
    public float field_6241;
    public float field_6283;
    public float field_6259;
    public float field_6220;
    public float field_6212;
    public float field_6227;
    public float field_6250;
    public final class_8080 field_42108 = new class_8080();
    private boolean jumping;
    private float movementSpeed;
    private final class_5131 attributes;
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private int deathTime;
    private int timeUntilRegen;
    private float lastDamageTaken;
    private boolean fallFlying;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = new class_5131(class_5134.field_23716, class_5134.field_23718, class_5134.field_23719,
                class_5134.field_23721, class_5134.field_23723, class_5134.field_23724, class_5134.field_23725);
        this.health = method_6063();
    }

    public class_5131 method_6127() {
        return attributes;
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.method_26842(attribute);
    }

    public double method_26825(class_1320 attribute) {
        return attributes.method_26852(attribute);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_5819 method_6051() {
        return method_37908().field_9229;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        if (method_6032() > 0) method_6033(method_6032() + amount);
    }

    public boolean method_29504() {
        return method_6032() <= 0;
    }

    @Override
    public boolean method_5810() {
        return method_5805();
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0;
    }

    public int method_6096() {
        return (int) Math.floor(method_26825(class_5134.field_23724));
    }

    /**
     * Always true in this stub, whereas vanilla refuses some effects, such as regeneration and
     * poison on undead entities.
     */
    public boolean method_6049(class_1293 effect) {
        return true;
    }

    public Collection<class_1293> method_6026() {
        return activeStatusEffects.values();
    }

    public boolean method_6059(class_1291 effect) {
        return activeStatusEffects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return activeStatusEffects.get(effect);
    }

    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    /** Adds the effect, or upgrades the one there; false where the entity cannot have it or it changed nothing. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) return false;
        class_1293 existing = activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            method_6020(effect, source);
            return true;
        }
        if (existing.method_5590(effect)) {
            method_6009(existing, true, source);
            return true;
        }
        return false;
    }

    /** Puts the effect in place of any one of its type, without the checks of method_37222. */
    public void method_26082(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) return;
        class_1293 previous = activeStatusEffects.put(effect.method_5579(), effect);
        if (previous == null) {
            method_6020(effect, source);
        } else {
            method_6009(effect, true, source);
        }
    }

    public class_1293 method_6111(class_1291 type) {
        return activeStatusEffects.remove(type);
    }

    public boolean method_6016(class_1291 type) {
        class_1293 effect = method_6111(type);
        if (effect == null) return false;
        method_6129(effect);
        return true;
    }

    public boolean method_6012() {
        if (method_37908().field_9236) return false;
        boolean removed = false;
        for (Iterator<class_1293> it = activeStatusEffects.values().iterator(); it.hasNext(); ) {
            class_1293 effect = it.next();
            it.remove();
            method_6129(effect);
            removed = true;
        }
        return removed;
    }

    protected void method_6020(class_1293 effect, class_1297 source) {
        if (!method_37908().field_9236) effect.method_5579().method_5555(this, attributes, effect.method_5578());
        host$effectsChanged(effect, false);
    }

    protected void method_6009(class_1293 effect, boolean reapply, class_1297 source) {
        if (reapply && !method_37908().field_9236) {
            effect.method_5579().method_5562(this, attributes, effect.method_5578());
            effect.method_5579().method_5555(this, attributes, effect.method_5578());
        }
        host$effectsChanged(effect, false);
    }

    protected void method_6129(class_1293 effect) {
        if (!method_37908().field_9236) effect.method_5579().method_5562(this, attributes, effect.method_5578());
        host$effectsChanged(effect, true);
    }

    /** Host: puts a saved effect back without the effect's hooks (its modifiers come back with the attributes). */
    public void host$putEffect(class_1293 effect) {
        activeStatusEffects.put(effect.method_5579(), effect);
    }

    /** Host: tells the other side of an effect change; players send it to their client. */
    protected void host$effectsChanged(class_1293 effect, boolean removed) {
    }

    protected void method_6027() {
        for (class_1291 type : new ArrayList<>(activeStatusEffects.keySet())) {
            class_1293 effect = activeStatusEffects.get(type);
            if (effect == null) continue;
            if (!effect.method_5585(this, () -> method_6009(effect, true, null)) && !method_37908().field_9236) {
                activeStatusEffects.remove(type);
                method_6129(effect);
            }
        }
    }

    /**
     * Vanilla's base tick also deals drowning and suffocation-in-block damage, which this stub
     * skips.
     */
    @Override
    public void method_5670() {
        field_6259 = field_6241;
        field_6220 = field_6283;
        super.method_5670();
        if (timeUntilRegen > 0) timeUntilRegen--;
        if (method_29504() && !method_31481()) method_6108();
        method_6027();
    }

    protected void method_6108() {
        deathTime++;
        if (deathTime >= 20 && !method_37908().field_9236) method_5650(class_5529.field_26998);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) host$updateHeldModifiers();
        method_6007();
    }

    private static final java.util.UUID ATTACK_DAMAGE_ID = java.util.UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final java.util.UUID ATTACK_SPEED_ID = java.util.UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /** The main hand item's attack damage and speed, as vanilla applies a held weapon's modifiers. */
    private void host$updateHeldModifiers() {
        class_1792 held = method_6047().method_7909();
        class_1324 damage = method_5996(class_5134.field_23721);
        class_1324 speed = method_5996(class_5134.field_23723);
        damage.method_6200(ATTACK_DAMAGE_ID);
        speed.method_6200(ATTACK_SPEED_ID);
        if (held.host$attackDamage() != 0) {
            damage.method_26835(new class_1322(ATTACK_DAMAGE_ID, "Weapon modifier", held.host$attackDamage(), class_1322.class_1323.field_6328));
        }
        if (held.host$attackSpeed() != 0) {
            speed.method_26835(new class_1322(ATTACK_SPEED_ID, "Weapon modifier", held.host$attackSpeed(), class_1322.class_1323.field_6328));
        }
    }

    public void method_6100(boolean jumping) {
        this.jumping = jumping;
    }

    public float method_6029() {
        return movementSpeed;
    }

    public void method_6125(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    /** On the server: jumping, the AI of mobs, moving by the movement input, and pushing what it overlaps. */
    public void method_6007() {
        method_6053();
        if (method_37908().field_9236) return;
        if (jumping && method_24828()) method_6043();
        if (!(this instanceof class_1657)) method_6023();
        method_6091(new class_243(field_6212, field_6227, field_6250));
        for (class_1297 other : method_37908().method_8333(this, method_5829(), class_1297::method_5810)) other.method_5697(this);
    }

    public void method_6023() {
    }

    /**
     * Vanilla adds jump boost and a sprinting push to this 0.42; this stub uses the bare value.
     */
    public void method_6043() {
        method_18799(method_18798().method_1031(0, 0.42 - method_18798().field_1351, 0));
        method_24830(false);
    }

    /** Vanilla walking: the input turned by the yaw and scaled by the speed, then friction and gravity. */
    public void method_6091(class_243 input) {
        // Friction is fixed here at 0.546 on the ground and 0.91 in the air, whereas vanilla takes
        // it from the slipperiness of the block below and also handles water, lava and gliding.
        float speed = !method_24828() ? 0.02F : this instanceof class_1657 ? method_6029() : (float) method_26825(class_5134.field_23719);
        if (input.method_1025(class_243.field_1353) > 1.0E-7) {
            class_243 scaled = (input.method_1033() > 1 ? input.method_1029() : input).method_1021(speed);
            double sin = Math.sin(Math.toRadians(method_36454()));
            double cos = Math.cos(Math.toRadians(method_36454()));
            method_18799(method_18798().method_1031(scaled.field_1352 * cos - scaled.field_1350 * sin, scaled.field_1351,
                    scaled.field_1350 * cos + scaled.field_1352 * sin));
        }
        host$move(method_18798());
        class_243 v = method_18798();
        double friction = method_24828() ? 0.546 : 0.91;
        method_18799(new class_243(v.field_1352 * friction, (v.field_1351 - (method_5740() ? 0 : 0.08)) * 0.98, v.field_1350 * friction));
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1 - method_26825(class_5134.field_23718);
        if (strength <= 0) return;
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
                v.field_1350 / 2 - push.field_1350);
    }

    @Override
    public void method_5697(class_1297 entity) {
        super.method_5697(entity);
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return super.method_18377(pose);
    }

    /**
     * Vanilla checks for ladders and other climbable blocks at the entity's position; this stub
     * never climbs.
     */
    public boolean method_6101() {
        return false;
    }

    public boolean method_36608() {
        return method_5805();
    }

    public boolean method_6128() {
        return fallFlying;
    }

    public void host$setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    /** Whether the entity may glide: an elytra that still works on its chest, or a custom elytra. */
    protected boolean host$canGlide() {
        class_1799 chest = method_6118(class_1304.field_6174);
        return chest.method_31574(class_1802.field_8833) && class_1770.method_7804(chest)
                || EntityElytraEvents.CUSTOM.invoker().useCustomElytra(this, false);
    }

    /** Gliding stops on the ground or when the entity can no longer glide. */
    private void method_6053() {
        if (fallFlying && (method_24828() || !host$canGlide())) fallFlying = false;
    }

    /**
     * The formula matches vanilla, but vanilla also wears down the worn armor items, which this
     * stub does not.
     */
    public float method_6132(class_1282 source, float amount) {
        if (source.method_48789(class_8103.field_42239)) return amount;
        float armor = method_6096();
        float toughness = (float) method_26825(class_5134.field_23725);
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
        return amount * (1.0F - g / 25.0F);
    }

    /**
     * Vanilla goes on to reduce by enchantment protection after resistance; this stub stops at
     * resistance.
     */
    public float method_6036(class_1282 source, float amount) {
        if (source.method_48789(class_8103.field_42243)) return amount;
        if (method_6059(class_1294.field_5907) && !source.method_48789(class_8103.field_42244)) {
            int reduction = (method_6112(class_1294.field_5907).method_5578() + 1) * 5;
            amount = Math.max(amount * (25 - reduction) / 25.0F, 0.0F);
        }
        return amount;
    }

    /**
     * Vanilla spends absorption before health and records the hit for damage tracking and stats;
     * here the whole amount comes off health.
     */
    protected void method_6074(class_1282 source, float amount) {
        if (method_5679(source)) return;
        amount = method_6132(source, amount);
        amount = method_6036(source, amount);
        if (amount != 0.0F) method_6033(method_6032() - amount);
    }

    /**
     * Vanilla also handles shield blocking and helmet reduction against falling blocks; neither
     * happens in this stub.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_37908().field_9236 && !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (method_5679(source) || method_37908().field_9236 || method_29504()) return false;
        if (source.method_48789(class_8103.field_42246) && method_6059(class_1294.field_5918)) return false;
        if (timeUntilRegen > 10 && !source.method_48789(class_8103.field_42242)) {
            if (amount <= lastDamageTaken) return false;
            method_6074(source, amount - lastDamageTaken);
            lastDamageTaken = amount;
        } else {
            lastDamageTaken = amount;
            timeUntilRegen = 20;
            method_6074(source, amount);
        }
        class_1297 attacker = source.method_5529();
        if (attacker != null) method_6005(0.4, attacker.method_23317() - method_23317(), attacker.method_23321() - method_23321());
        if (method_29504() && !method_6095(source)) method_6078(source);
        return true;
    }

    /**
     * Vanilla looks for a totem of undying in either hand; this stub never saves the entity.
     */
    public boolean method_6095(class_1282 source) {
        return false;
    }

    /**
     * Vanilla also drops loot and experience and reports the death; this stub only marks the
     * entity dead, once.
     */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
    }
}
