// Stand-in for Minecraft 1.21.1's Particle (class_703): position, colour and speed.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    protected double x;
    protected double y;
    protected double z;
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_28786 = 0.98F;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Picks the sprite for the particle's age; sprites are not drawn in the stand-in. */
    public void method_18142(class_4002 spriteProvider) {
    }
}
