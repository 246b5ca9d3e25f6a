// Host stand-in for Minecraft's ToolMaterials.
package net.minecraft;

/**
 * One material only, without vanilla's mining speed or enchantability.
 */
public enum class_1834 {
    field_22033(2031, 4.0F);

    private final int durability;
    private final float attackDamage;

    class_1834(int durability, float attackDamage) {
        this.durability = durability;
        this.attackDamage = attackDamage;
    }

    public float method_8028() {
        return attackDamage;
    }

    public int method_8025() {
        return durability;
    }
}
