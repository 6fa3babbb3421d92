// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657): inventory, levels, open menu, creative flag.
package net.minecraft;

public class class_1657 extends class_1309 {
    public static final class_1299<class_1657> PLAYER = new class_1299<>(class_2960.method_60654("player"));

    public int field_7520;
    public class_1703 field_7512;
    private final class_1661 inventory = new class_1661(this);
    private boolean creative;
    private int enchantmentTableSeed;

    public class_1657(class_1937 world) {
        super(PLAYER, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_7391() : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.field_7545, stack);
        else super.method_5673(slot, stack);
    }

    /** Opens the factory's menu; only a server player has menus to open. */
    public java.util.OptionalInt method_17355(class_3908 factory) {
        return java.util.OptionalInt.empty();
    }

    /**
     * Does nothing here; the game closes the open menu.
     */
    public void method_7346() {
    }

    public boolean method_7337() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** Whether breaking the block gives its drops: always, unless it needs a tool the main hand's stack is not correct for. */
    public boolean method_7305(class_2680 state) {
        return !state.method_29291() || method_6047().method_7951(state);
    }

    public int method_7278() {
        return enchantmentTableSeed;
    }

    /** Takes the levels and picks a new table seed, as enchanting does. */
    public void method_7286(class_1799 enchantedItem, int experienceLevels) {
        field_7520 = Math.max(0, field_7520 - experienceLevels);
        // Never negative here, unlike the game's full-range nextInt().
        enchantmentTableSeed = method_59922().method_43048(Integer.MAX_VALUE);
    }

    public void method_7281(class_2960 stat) {
        method_37908().record("stat " + stat + " for " + method_5667());
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    /** Throws the stack in front of the player as an item entity. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // retainOwnership is ignored and the item gets no throw speed here, unlike the game.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_37908().record("sound " + sound.id() + " to player " + method_5667() + " volume " + volume + " pitch " + pitch);
    }

    /** The base breaking speed: the tool's speed on the block. */
    public float method_7351(class_2680 state) {
        return method_6047().method_7909().getMiningSpeed(method_6047(), state);
    }

    /** Attacks with the main hand: the hit, the knockback getKnockbackAgainst adds, then the weapon's postHit. */
    public void method_7324(class_1297 target) {
        class_1282 source = method_48923().method_48802(this);
        if (!target.method_5643(source, 1.0F) || !(target instanceof class_1309 living)) return;
        float knockback = method_59924(target, source);
        double yawRad = Math.toRadians(method_36454());
        if (knockback > 0.0F) living.method_6005(knockback * 0.5F, Math.sin(yawRad), -Math.cos(yawRad));
        class_1799 weapon = method_6047();
        if (!weapon.method_7960()) weapon.method_7909().method_7873(weapon, living, this);
    }

    /** Declared here, as in the game, so PlayerEntityMixin finds it in this class. */
    @Override
    public void method_5712(class_2338 pos, class_2680 state) {
        super.method_5712(pos, state);
    }
}
