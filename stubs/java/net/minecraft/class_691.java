// Stand-in for Minecraft 1.21.1's ExplosionLargeParticle (class_691).
package net.minecraft;

public class class_691 extends class_703 {
    protected class_691(class_638 world, double x, double y, double z, double scaleFactor, class_4002 spriteProvider) {
        super(world, x, y, z);
    }
}
