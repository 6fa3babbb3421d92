// Stand-in for Minecraft 1.21.1's ToolMaterials (class_1834): durability, mining speed and inverse tag of each material.
package net.minecraft;

/**
 * Only durability, speed and the inverse tag here; the game's materials also carry attack damage,
 * enchantability and a repair ingredient.
 */
public enum class_1834 {
    field_8922(59, 2.0F, "incorrect_for_wooden_tool"),
    field_8927(131, 4.0F, "incorrect_for_stone_tool"),
    field_8923(250, 6.0F, "incorrect_for_iron_tool"),
    field_8930(1561, 8.0F, "incorrect_for_diamond_tool"),
    field_8929(32, 12.0F, "incorrect_for_gold_tool"),
    field_22033(2031, 9.0F, "incorrect_for_netherite_tool");

    private final int durability;
    private final float speed;
    private final class_6862<class_2248> field_50006;

    class_1834(int durability, float speed, String inverseTag) {
        this.durability = durability;
        this.speed = speed;
        this.field_50006 = class_6862.method_40092(class_7924.BLOCK, class_2960.method_60654(inverseTag));
    }

    public int method_8025() {
        return durability;
    }

    public float speed() {
        return speed;
    }

    /** The blocks too hard for this material: its tools get no drops from them. */
    public class_6862<class_2248> method_58419() {
        return field_50006;
    }
}
