/*
 * Injects at the head of five class_1309 methods, each acting only when the instance is a
 * class_1452 whose method_5667 value is among the values of the shared DotaMobEffect.hexPigs map.
 * The method_5773 hook finds the owning key, discards the pig and its map entry once that owner is
 * gone, and otherwise copies the owner's position, rotations, ground flag and walk animation onto
 * it; the other hooks cancel pushing, give it a zero size and answer false.
 */
package com.meldadex.mixin;

import com.meldadex.core.effect.DotaMobEffect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1452;
import net.minecraft.class_1657;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class PigHexMixin {

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void followOwner(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_1452 pig)) return;
        // Returns early when the world's field_9236 flag is set, so following and removal happen
        // only while it is false.
        if (self.method_37908().field_9236) return;
        // Cheap membership test before the scan below; a class_1452 not in the map keeps its
        // normal behaviour.
        if (!DotaMobEffect.hexPigs.containsValue(pig.method_5667())) return;

        // Find the hexed player who owns this pig
        class_1657 owner = null;
        // Linear scan to recover the key for this value; if several keys map to the same pig, the
        // first one in iteration order wins.
        for (var entry : DotaMobEffect.hexPigs.entrySet()) {
            if (entry.getValue().equals(pig.method_5667())) {
                owner = self.method_37908().method_18470(entry.getKey());
                break;
            }
        }
        // Covers both an owner not found and one for which method_5805 is false; removing one
        // matching value drops the entry, so the other hooks stop treating this pig as hexed.
        if (owner == null || !owner.method_5805()) {
            pig.method_31472();
            DotaMobEffect.hexPigs.values().remove(pig.method_5667());
            return;
        }

        // Strict sync: match position and body rotation every tick
        pig.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        // Body yaw is set through method_36456 and also written straight to field_6283.
        pig.method_36456(owner.field_6283);
        pig.field_6283 = owner.field_6283;
        // Match head rotation so the pig head follows the player's look direction
        pig.field_6241 = owner.field_6241;
        // Match ground state and walk animation
        pig.method_24830(owner.method_24828());
        // Copies both walk animation values from the owner so the pig's animation matches the
        // owner's.
        pig.field_42108.method_48572(owner.field_42108.method_48569());
        pig.field_42108.method_48567(owner.field_42108.method_48566());
    }

    /** Block pushing (entity-to-entity collision) */
    @Inject(method = "method_5810", at = @At("HEAD"), cancellable = true)
    private void blockPush(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_1452 pig && DotaMobEffect.hexPigs.containsValue(pig.method_5667())) {
            // Setting a return value at HEAD skips the original method and answers false.
            cir.setReturnValue(false);
        }
    }

    /** Block being pushed away by other entities */
    @Inject(method = "method_5697", at = @At("HEAD"), cancellable = true)
    private void blockPushAwayFrom(class_1297 other, CallbackInfo ci) {
        if ((Object) this instanceof class_1452 pig && DotaMobEffect.hexPigs.containsValue(pig.method_5667())) {
            ci.cancel();
        }
    }

    /** Remove pig hitbox */
    @Inject(method = "method_18377", at = @At("HEAD"), cancellable = true)
    private void removeHitbox(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        if ((Object) this instanceof class_1452 pig && DotaMobEffect.hexPigs.containsValue(pig.method_5667())) {
            // A 0 by 0 size is returned for every pose, replacing the normal size.
            cir.setReturnValue(class_4048.method_18384(0.0F, 0.0F));
        }
    }

    /** Hexed pigs cannot be targeted */
    @Inject(method = "method_36608", at = @At("HEAD"), cancellable = true)
    private void blockTargeting(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_1452 pig && DotaMobEffect.hexPigs.containsValue(pig.method_5667())) {
            cir.setReturnValue(false);
        }
    }
}
