// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309): health, equipment, damage, travel.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health = 20.0F;
    private class_1282 lastDamageSource;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /** The item in the slot broke: the world records the entity status, which the game picks by the slot (a null slot throws). */
    public void method_20235(class_1792 item, class_1304 slot) {
        int status = switch (slot) {
            case field_6173 -> 47;
            case field_6171 -> 48;
            case field_6169 -> 49;
            case field_6174 -> 50;
            case field_6172 -> 51;
            case field_6166 -> 52;
        };
        // Logged as a line in the world here; the game sends this status to clients instead.
        method_37908().record("break " + item + " status " + status);
    }

    public class_1282 method_6081() {
        return lastDamageSource;
    }

    /** Lowers health by the amount and remembers the source; the dead take no damage. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // No armor, resistance or invulnerability time here, unlike the game.
        if (health <= 0.0F) return false;
        lastDamageSource = source;
        health = Math.max(0.0F, health - amount);
        return true;
    }

    /** Extra knockback this entity deals to a target; none by default. */
    public float method_59924(class_1297 target, class_1282 damageSource) {
        return 0.0F;
    }

    /** Pushed away from the direction (x, z) by the strength. */
    public void method_6005(double strength, double x, double z) {
        // Knockback resistance is ignored and the lift is added even in the air; the game lifts
        // only on the ground.
        class_243 away = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        class_243 velocity = method_18798();
        method_18799(new class_243(velocity.field_1352 / 2.0 - away.field_1352, Math.min(0.4, velocity.field_1351 / 2.0 + strength), velocity.field_1350 / 2.0 - away.field_1350));
    }

    /** A tick moves the entity. */
    @Override
    public void method_5773() {
        method_6091(class_243.field_1353);
    }

    /** Moves by the velocity, as a tick of movement input does; moving sideways steps on the block below. */
    public void method_6091(class_243 movementInput) {
        class_243 velocity = method_18798();
        method_5814(method_23317() + velocity.field_1352, method_23318() + velocity.field_1351, method_23321() + velocity.field_1350);
        class_2338 below = method_24515().method_10074();
        class_2680 ground = method_37908().method_8320(below);
        if ((velocity.field_1352 != 0.0 || velocity.field_1350 != 0.0) && !ground.method_26215()) method_5712(below, ground);
    }

    /** Moves to the spot when it is free with ground under it. */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        // particleEffects is ignored here.
        class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        class_1937 world = method_37908();
        if (!world.method_8320(pos).method_26215() || world.method_8320(pos.method_10074()).method_26215()) return false;
        method_5814(x, y, z);
        return true;
    }

    public class_5321<class_52> method_5989() {
        return method_5864().method_16351();
    }
}
