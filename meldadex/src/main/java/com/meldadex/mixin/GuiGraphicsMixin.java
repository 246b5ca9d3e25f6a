/*
 * Client-only hook that runs at the tail of the injected class_332 method, which receives a font,
 * a stack, slot coordinates x and y, and count text. It paints at most one overlay on the 16 by 16
 * square at x, y. A slot cooldown wins first, then a normal cooldown; each is drawn as a grey
 * square with the remaining whole seconds centred on it, in red or white. Only when neither is
 * running does a mana-cost item get a tint, and only if the local player cannot afford it.
 * Cooldowns come from ItemSlotTrackerComponent and mana from SolsalioPlayerComponent.
 */
package com.meldadex.mixin;

import com.meldadex.core.component.ItemSlotTrackerComponent;
import com.meldadex.core.item.IManaCostItem;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public class GuiGraphicsMixin {

    @Inject(method = "method_51432(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;IILjava/lang/String;)V", at = @At("TAIL"))
    private void meldadex$drawCooldownAndMana(class_327 font, class_1799 stack, int x, int y, String countText,
            CallbackInfo ci) {
        // Empty stacks get no overlay and never reach the component lookups.
        if (stack.method_7960())
            return;

        class_332 self = (class_332) (Object) this;
        class_310 mc = class_310.method_1551();
        // With no local player there is no component to read, so nothing is drawn.
        if (mc.field_1724 == null)
            return;

        // Get item cooldown and slot cooldown
        ItemSlotTrackerComponent tracker = ItemSlotTrackerComponent.KEY.get(mc.field_1724);
        // Both lookups are keyed by the item type, not the stack, so every stack of the same item
        // shows the same timer.
        int slotCd = tracker.getSlotCooldown(stack.method_7909());
        int normalCd = tracker.getNormalCooldown(stack.method_7909());

        // Render Slot Cooldown (Global slot freeze)
        if (slotCd > 0) {
            // Ticks are rounded up to whole seconds. 1 to 20 ticks show 1 and 21 shows 2, so the
            // timer never displays 0 while a cooldown is still running.
            int seconds = (slotCd + 19) / 20;
            self.method_51448().method_22903();
            self.method_51448().method_46416(0.0f, 0.0f, 200.0f); // Ensure overlay is above other items

            // Semi-transparent grey overlay for slot cooldown
            self.method_51739(class_1921.method_51785(), x, y, x + 16, y + 16, 0xAAAAAAAA);

            // Timer text in the center, in red
            String timeStr = String.valueOf(seconds);
            int textWidth = font.method_1727(timeStr);
            int textHeight = font.field_2000;
            // Centring example: a text width of 6 gives x + (16 - 6) / 2 = x + 5. For odd widths,
            // integer division drops the half pixel.
            self.method_51433(font, timeStr, x + (16 - textWidth) / 2, y + (16 - textHeight) / 2, 0xFF5555, true);

            // This pop balances the push above. Returning with the push unpopped would shift
            // everything drawn afterwards.
            self.method_51448().method_22909();
            // Returning here keeps the normal cooldown and mana overlays from stacking on top of
            // the slot cooldown.
            return;
        }

        // Render Normal Item Cooldown
        if (normalCd > 0) {
            int seconds = (normalCd + 19) / 20;
            self.method_51448().method_22903();
            self.method_51448().method_46416(0.0f, 0.0f, 200.0f);

            // Same grey overlay, with white timer text
            self.method_51739(class_1921.method_51785(), x, y, x + 16, y + 16, 0xAAAAAAAA);

            String timeStr = String.valueOf(seconds);
            int textWidth = font.method_1727(timeStr);
            int textHeight = font.field_2000;
            self.method_51433(font, timeStr, x + (16 - textWidth) / 2, y + (16 - textHeight) / 2, 0xFFFFFF, true);

            self.method_51448().method_22909();
            return;
        }

        // Render Mana Overlay
        if (stack.method_7909() instanceof IManaCostItem manaItem) {
            int manaCost = manaItem.getManaCost();
            if (manaCost > 0) {
                SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(mc.field_1724);
                // The tint appears only when current mana is strictly below the cost, so mana
                // equal to the cost counts as affordable. No text is drawn here, only a colour
                // distinct from the grey cooldown square.
                if (comp.getCurrentMana() < manaCost) {
                    self.method_51448().method_22903();
                    self.method_51448().method_46416(0.0f, 0.0f, 200.0f);
                    self.method_51739(class_1921.method_51785(), x, y, x + 16, y + 16, 0xAA4060FF);
                    self.method_51448().method_22909();
                }
            }
        }
    }
}
