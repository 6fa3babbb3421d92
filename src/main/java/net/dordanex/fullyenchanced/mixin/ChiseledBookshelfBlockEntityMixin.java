/*
 * Reports every slot change of a class_7716 block entity to BookshelfNetwork. The setStack hook
 * and both removeStack overload hooks run at TAIL, so they see the contents after the change. All
 * three funnel into one helper that recounts enchanted books and passes the total, with this
 * entity's position, to notifyTables.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_7716;
import net.dordanex.fullyenchanced.common.util.BookshelfNetwork;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7716.class)
public abstract class ChiseledBookshelfBlockEntityMixin {
    @Inject(method = "setStack", at = @At("TAIL"))
    private void fullyenchanced$onSetStack(int slot, class_1799 stack, CallbackInfo ci) {
        fullyenchanced$notify();
    }

    @Inject(method = "removeStack(II)Lnet/minecraft/item/ItemStack;", at = @At("TAIL"))
    private void fullyenchanced$onRemoveStackAmount(int slot, int amount, CallbackInfoReturnable<class_1799> cir) {
        fullyenchanced$notify();
    }

    @Inject(method = "removeStack(I)Lnet/minecraft/item/ItemStack;", at = @At("TAIL"))
    private void fullyenchanced$onRemoveStack(int slot, CallbackInfoReturnable<class_1799> cir) {
        fullyenchanced$notify();
    }

    @Unique
    private void fullyenchanced$notify() {
        class_7716 self = (class_7716) (Object) this;
        class_1937 world = self.method_10997();
        // With no world yet or with field_9236 set, nothing is sent, so holders are only updated
        // on the side where field_9236 is false.
        if (world == null || world.field_9236) return;
        // The count is recomputed from the whole entity rather than adjusted by a slot delta, so a
        // no-op call resends the same value and an emptied shelf sends 0, which removes it from
        // holders.
        int count = BookshelfNetwork.countEnchantedBooks(self);
        BookshelfNetwork.notifyTables(world, self.method_11016(), count);
    }
}
