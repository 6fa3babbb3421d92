// Stand-in for Minecraft 1.21.1's ItemStack (class_1799): item, count, damage and one enchantment component.
package net.minecraft;

import java.util.function.Consumer;
import net.fabricmc.fabric.api.item.v1.EnchantingContext;

/**
 * An item, count, damage and enchantments; the empty stack has a null item, so method_7909 gives
 * null where Minecraft's ItemStack gives air.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private class_9304 enchantments = class_9304.field_49385;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && item.tags.contains(tag);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return method_7960() ? 64 : item.maxCount;
    }

    public int method_7936() {
        return method_7960() ? 0 : item.maxDamage;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.enchantments = enchantments;
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        if (!copy.method_7960()) copy.count = count;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left == right || left.method_7947() == right.method_7947() && method_31577(left, right);
    }

    /**
     * Only item, damage and enchantments are compared, while Minecraft's compares every component
     * of the two stacks.
     */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) return left.method_7960() && right.method_7960();
        return left.item == right.item && left.damage == right.damage && left.enchantments.equals(right.enchantments);
    }

    public boolean method_7951(class_2680 state) {
        return !method_7960() && item.method_58405(this, state);
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    public boolean method_7942() {
        return !enchantments.method_57543();
    }

    /** Damageable items and books without enchantments can be enchanted. */
    public boolean method_7923() {
        return !method_7960() && (item.maxDamage > 0 || item == class_1802.field_8529) && !method_7942();
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        enchantments = enchantments.with(enchantment, level);
    }

    /** Whether the enchantment's definition supports this item (Fabric's injected method). */
    public boolean canBeEnchantedWith(class_6880<class_1887> enchantment, EnchantingContext context) {
        return enchantment.comp_349().method_8192(this);
    }

    /** Wears the item; at its maximum damage it breaks and the callback is told. */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) {
        if (method_7936() <= 0 || player != null && player.method_7337()) return;
        // The amount is added unreduced, unlike Minecraft's, which lets enchantment effects such
        // as Unbreaking lower it first.
        damage += amount;
        if (damage >= method_7936()) {
            class_1792 broken = item;
            method_7934(1);
            damage = 0;
            breakCallback.accept(broken);
        }
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        method_7956(amount, entity.method_37908() instanceof class_3218 world ? world : null,
                entity instanceof class_3222 player ? player : null, item -> entity.method_20235(item, slot));
    }

    @Override
    public String toString() {
        return method_7947() + " " + (method_7960() ? "air" : item) + (enchantments.method_57543() ? "" : " " + enchantments);
    }
}
