// Host stand-in for Minecraft's AxeItem: a tool whose held attack damage is its own plus its material's.
package net.minecraft;

public class class_1743 extends class_1792 {
    private final float attackDamage;
    private final float attackSpeed;

    public class_1743(class_1834 material, float attackDamage, float attackSpeed, class_1793 settings) {
        super(settings);
        this.attackDamage = attackDamage + material.method_8028();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public double host$attackDamage() {
        return attackDamage;
    }

    @Override
    public double host$attackSpeed() {
        return attackSpeed;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }
}
