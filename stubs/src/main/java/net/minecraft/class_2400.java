// Host stand-in for Minecraft's DefaultParticleType: a particle type with no parameters.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    @Override
    public class_2396<?> method_10295() {
        return this;
    }
}
