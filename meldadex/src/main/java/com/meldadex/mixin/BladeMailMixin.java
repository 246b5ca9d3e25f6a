package com.meldadex.mixin;

import com.meldadex.core.effect.DotaEffects;
import com.meldadex.core.item.BladeMailItem;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class BladeMailMixin {

    /**
     * Runs at the start of every hurt call on a living entity. It only reflects damage and never
     * cancels the incoming hit.
     */
    @Inject(method = "method_5643", at = @At("HEAD"))
    private void onHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 victim = (class_1309) (Object) this;
        if (!(victim instanceof class_1657 player)) return;
        // Only players reflect, and only outside the client side. Client-side copies return here.
        if (victim.method_37908().field_9236) return;

        // 1. Find Blade Mail in victim's inventory
        class_1799 bladeMail = BladeMailItem.findBladeMail(player);
        if (bladeMail == null) return;

        // 2. Find Attacker
        class_1309 attacker = null;
        if (source.method_5529() instanceof class_1309) {
            attacker = (class_1309) source.method_5529();
        }
        if (attacker == null) return;

        // 2b. Anti-Recursion: Check if attacker is also a mailer
        if (attacker instanceof class_1657 attackerPlayer) {
            class_1799 attackerBladeMail = BladeMailItem.findBladeMail(attackerPlayer);
            if (attackerBladeMail != null) {
                // Attacker is also a mailer: check the flag on our own Blade Mail
                class_2487 tag = bladeMail.method_7948();
                // With two holders, A reflects to B, B's own hook reflects back to A, and A's
                // second entry finds its flag and stops. The flag is read only when the attacker
                // also holds Blade Mail, and is cleared once the reflection returns.
                if (tag.method_10577("ReflectedDamage")) {
                    // We already triggered this cycle! STOP.
                    tag.method_10556("ReflectedDamage", false);
                    return;
                }
            }
        }

        // 3. Calculate Damage
        boolean isActive = BladeMailItem.isActive(bladeMail, player.method_37908());
        if (isActive) {
            // The sound plays before the immunity check, so an immune attacker still hears it.
            BladeMailItem.playReflectSound(attacker, player);
        }

        // Attackers with immunity take no reflected damage
        if (attacker.method_6059(com.meldadex.core.effect.DotaEffects.IMMUNITY)) {
            return;
        }

        float reflectDamage;
        if (isActive) {
            // Example: an incoming 10 reflects 11 while active and 2 otherwise (1 + 10 × 0.1). A
            // zero-damage hit still reflects 1.0.
            reflectDamage = 1.0f + amount;
        } else {
            reflectDamage = 1.0f + (amount * 0.1f);
        }

        // 4. Reflect Damage with the original damage type, credited to the holder
        class_1282 reflectSource = new class_1282(
                source.method_48793(),
                player,
                player);

        // Set Anti-Recursion Flag on OUR item
        class_2487 tag = bladeMail.method_7948();
        // The flag must be set before the call below, because the attacker's hurt call re-enters
        // this hook synchronously.
        tag.method_10556("ReflectedDamage", true);

        attacker.method_5643(reflectSource, reflectDamage);
        tag.method_10556("ReflectedDamage", false);
    }
}
