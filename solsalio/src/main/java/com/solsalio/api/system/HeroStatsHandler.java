package com.solsalio.api.system;

import com.solsalio.api.registry.HeroEntry;

import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

/**
 * Applies hero stat bonuses (health, armor, attack speed, movement speed,
 * attack damage) to the Minecraft player as attribute modifiers.
 */
public class HeroStatsHandler {

    // Unique UUIDs for each attribute modifier so we can track and remove them
    private static final UUID HEALTH_UUID = UUID.fromString("11111111-1111-1111-1111-111111111111");
    /**
     * Fixed UUIDs let removeStats find exactly the modifiers applyStats added. Each must stay
     * stable and distinct per attribute.
     */
    private static final UUID ARMOR_UUID = UUID.fromString("22222222-2222-2222-2222-222222222222");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("33333333-3333-3333-3333-333333333333");
    private static final UUID MOVE_SPEED_UUID = UUID.fromString("44444444-4444-4444-4444-444444444444");
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("55555555-5555-5555-5555-555555555555");

    /**
     * Applies the stats defined in the hero's JSON file to the player.
     */
    public static void applyStats(class_1657 player, HeroEntry hero) {
        // Read before removeStats clamps health to the unmodified maximum, and restored below
        float currentHealth = player.method_6032();
        // Remove old Solsalio modifiers first just in case
        removeStats(player);

        // Apply Health
        class_1324 health = player.method_5996(class_5134.field_23716);
        // A zero bonus adds no modifier, and none is left over from the previous hero.
        if (health != null && hero.stats().bonusHealth() != 0) {
            health.method_26837(new class_1322(HEALTH_UUID,
                    "hero_health", hero.stats().bonusHealth(), class_1322.class_1323.field_6328));
        }

        // Apply Armor
        class_1324 armor = player.method_5996(class_5134.field_23724);
        if (armor != null && hero.stats().bonusArmor() != 0) {
            armor.method_26837(new class_1322(ARMOR_UUID,
                    "hero_armor", hero.stats().bonusArmor(), class_1322.class_1323.field_6328));
        }

        // Apply Attack Speed
        class_1324 attackSpeed = player.method_5996(class_5134.field_23723);
        // Speed bonuses use operation field_6331, while health, armor and damage use field_6328.
        // Hero file values must suit the operation used for each attribute.
        if (attackSpeed != null && hero.stats().bonusAttackSpeed() != 0) {
            attackSpeed.method_26837(new class_1322(ATTACK_SPEED_UUID,
                    "hero_attack_speed", hero.stats().bonusAttackSpeed(),
                    class_1322.class_1323.field_6331));
        }

        // Apply Movement Speed
        class_1324 moveSpeed = player.method_5996(class_5134.field_23719);
        if (moveSpeed != null && hero.stats().bonusMovementSpeed() != 0) {
            moveSpeed.method_26837(new class_1322(MOVE_SPEED_UUID,
                    "hero_move_speed", hero.stats().bonusMovementSpeed(), class_1322.class_1323.field_6331));
        }

        // Apply Attack Damage
        class_1324 attackDamage = player.method_5996(class_5134.field_23721);
        if (attackDamage != null && hero.stats().bonusAttackDamage() != 0) {
            attackDamage.method_26837(new class_1322(ATTACK_DAMAGE_UUID,
                    "hero_attack_damage", hero.stats().bonusAttackDamage(), class_1322.class_1323.field_6328));
        }

        // Clamp health to the new max HP
        float maxHealth = player.method_6063();
        // Runs after all modifiers change. For example, 30 health with a new max of 20 becomes 20,
        // and 30 health with the same max of 30 stays 30.
        player.method_6033(Math.min(currentHealth, maxHealth));
    }

    /**
     * Removes all hero attribute modifiers from the player.
     */
    public static void removeStats(class_1657 player) {
        class_1324 health = player.method_5996(class_5134.field_23716);
        if (health != null) health.method_6200(HEALTH_UUID);

        class_1324 armor = player.method_5996(class_5134.field_23724);
        if (armor != null) armor.method_6200(ARMOR_UUID);

        class_1324 attackSpeed = player.method_5996(class_5134.field_23723);
        if (attackSpeed != null) attackSpeed.method_6200(ATTACK_SPEED_UUID);

        class_1324 moveSpeed = player.method_5996(class_5134.field_23719);
        if (moveSpeed != null) moveSpeed.method_6200(MOVE_SPEED_UUID);

        class_1324 attackDamage = player.method_5996(class_5134.field_23721);
        if (attackDamage != null) attackDamage.method_6200(ATTACK_DAMAGE_UUID);

        // Reset health if max health drops below current health
        float currentHealth = player.method_6032();
        float maxHealth = player.method_6063();
        // Same clamp as in applyStats, for when removing a positive health bonus shrinks max
        // health.
        if (currentHealth > maxHealth) {
            player.method_6033(maxHealth);
        }
    }
}
