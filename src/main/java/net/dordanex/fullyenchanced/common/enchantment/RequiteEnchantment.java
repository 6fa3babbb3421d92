/*
 * Heals the attacker when a hit kills a living target whose last damage source is named "player".
 * A player victim restores half of its maximum health, and any other victim restores a tenth. For
 * example, a victim with 20 max health gives 10 or 2 health. A sound and a burst of particles then
 * play at the attacker.
 */
package net.dordanex.fullyenchanced.common.enchantment;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RequiteEnchantment extends class_1887 {
    public RequiteEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
        super(weight, type, slots);
    }

    @Override
    public boolean method_8192(class_1799 stack) {
        // Only stacks whose item is a `class_1743` can take this enchantment.
        return stack.method_7909() instanceof class_1743;
    }

    @Override
    public void method_8189(class_1309 user, class_1297 target, int level){
        class_1937 world = user.method_37908();
        if (!(target instanceof class_1309)){
            return;
        }
        class_1309 livingTarget = (class_1309) target;
        String damageSource = null;
        if (livingTarget.method_6081() != null){
            damageSource = livingTarget.method_6081().method_5525();
        }
        // The target must already be dead at this point, so hits that leave it alive never heal.
        if (Objects.equals(damageSource, "player") && !livingTarget.method_5805()){
            if (target.method_31747()){
                user.method_6025(livingTarget.method_6063() * 0.5f);
            }
            else{
                user.method_6025(livingTarget.method_6063() * 0.1f);
            }

            world.method_43129(null, user, class_3417.field_15119, class_3419.field_15248, 1.0F, 1.0F);
            ((class_3218) world).method_14199(class_2398.field_22248, user.method_23317(), user.method_23318(), user.method_23321(), 40, 1, 1, 1, 1);
        }
    }
}
