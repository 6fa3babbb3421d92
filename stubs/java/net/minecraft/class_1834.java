// Stand-in for Minecraft 1.21.1's ToolMaterials (class_1834): durability and mining speed of each material.
package net.minecraft;

public enum class_1834 {
    field_8922(59, 2.0F),
    field_8927(131, 4.0F),
    field_8923(250, 6.0F),
    field_8930(1561, 8.0F),
    field_8929(32, 12.0F),
    field_22033(2031, 9.0F);

    private final int durability;
    private final float speed;

    class_1834(int durability, float speed) {
        this.durability = durability;
        this.speed = speed;
    }

    public int method_8025() {
        return durability;
    }

    public float speed() {
        return speed;
    }
}
