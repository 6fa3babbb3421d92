/*
 * Teleports a living target to a random nearby spot when a player hits it and its last damage
 * source is named "player". The hit hook only checks these conditions and then delegates to
 * `teleportRandomly`. That method does nothing on the client side and tries up to 16 random
 * positions, stopping at the first that succeeds.
 */
package net.dordanex.fullyenchanced.common.enchantment;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4019;
import net.minecraft.class_5712;

public class TransportEnchantment extends class_1887 {

    public TransportEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
        // The `type` argument is ignored; `class_1886.field_9069` is always passed to the
        // superclass.
        super(weight, class_1886.field_9069, slots);
    }

    @Override
    public int method_8182(int level) {
        return 1;
    }

    @Override
    public int method_20742(int level) {
        return 1;
    }

    @Override
    public boolean method_8192(class_1799 stack) {
       // Only stacks whose item is a `class_1810` accept this enchantment.
       return stack.method_7909() instanceof class_1810;
    }

    @Override
    public void method_8189(class_1309 user, class_1297 target, int level){
        class_1937 world = target.method_37908();
        if (!(target instanceof class_1309)){
            return;
        }
        class_1309 livingTarget = (class_1309) target;
        String damageSource = null;
        if (livingTarget.method_6081() != null){
            damageSource = livingTarget.method_6081().method_5525();
        }
        // The user must be a player (the target is living, see above), and the last damage source
        // must be named "player".
        if (Objects.equals(damageSource, "player") && (user instanceof class_1657)){
            teleportRandomly(world, livingTarget);
        }
    }

    private void teleportRandomly(class_1937 world, class_1309 target) {
        if (!world.field_9236) {
            // The origin is saved before any attempt, so the departure sound plays where the
            // target started even after it moves.
            double originX = target.method_23317();
            double originY = target.method_23318();
            double originZ = target.method_23321();
            for(int i = 0; i < 16; ++i) {
                // X and Z offsets are uniform in [-8, 8); Y adds a random int from -8 to 7 and is
                // clamped between the world's bottom and bottom plus height minus 1.
                double targetX = target.method_23317() + (target.method_6051().method_43058() - 0.5) * 16.0;
                double targetY = class_3532.method_15350(target.method_23318() + (target.method_6051().method_43048(16) - 8), world.method_31607(), world.method_31607() + ((class_3218)world).method_32819() - 1);
                double targetZ = target.method_23321() + (target.method_6051().method_43058() - 0.5) * 16.0;
                // The target is dismounted before each attempt, so a ridden or riding target is
                // freed even if every try fails.
                if (target.method_5765()) {
                    target.method_5848();
                }

                class_243 pos = target.method_19538();
                // On the first successful teleport it emits a game event at the old position,
                // plays the sound at the origin and on the target, then leaves the loop; a
                // `class_4019` target gets a different sound.
                if (target.method_6082(targetX, targetY, targetZ, true)) {
                    world.method_32888(class_5712.field_39446, pos, class_5712.class_7397.method_43285(target));
                    class_3414 soundEvent = target instanceof class_4019 ? class_3417.field_24630 : class_3417.field_14890;
                    world.method_43128(null, originX, originY, originZ, soundEvent, class_3419.field_15248, 1.0F, 1.0F);
                    target.method_5783(soundEvent, 1.0F, 1.0F);
                    break;
                }
            }
        }
    }
}
