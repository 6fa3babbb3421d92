/*
 * Mixin override on class_1772: when the stack, click type and player checks pass and the slot
 * item passes method_7923, each enchantment entry read from the stack is added to the slot item at
 * its stored level.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5536;
import net.minecraft.class_9304;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1772.class)
public class EnchantedBookItemMixin extends class_1792 {
    public EnchantedBookItemMixin(class_1792.class_1793 settings) {
        super(settings);
    }

    // In creative mode, clicking the book onto a damageable item copies all of its enchantments onto that item
    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        if (stack.method_7909() == class_1802.field_8598 && clickType == class_5536.field_27014 && player.method_7337()) {
            class_9304 enchantments = class_1890.method_57532(stack);
            class_1799 itemInSlot = slot.method_7677();
            if (itemInSlot.method_7923()) {
                for (var entry : enchantments.method_57539()) {
                    itemInSlot.method_7978(entry.getKey(), entry.getValue());
                    player.method_37908().method_43129(null, player, class_3417.field_15119, class_3419.field_15254, 1.0F, 1.0F);
                    stack.method_7934(1);
                }
                // Returns true once the slot item qualifies, even if the stack has no entries and
                // the loop body never runs.
                return true;
            }
        }
        return false;
    }
}
