/*
 * Makes class_2605 block entities answer with their full NBT, both for initial chunk data and for
 * update packets, overriding the value the base methods already returned. Both hooks run at RETURN
 * and leave every other block entity type's result as it was. This is the path that carries the
 * FullyEnchancedBookshelves arrays written at writeNbt TAIL to the side where the particle hook
 * reads them.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2605;
import net.minecraft.class_2622;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2586.class)
public abstract class BlockEntityMixin {
    // Enchanting tables send their full NBT to clients so bookshelf data is synced
    @Inject(method = "toInitialChunkDataNbt", at = @At("RETURN"), cancellable = true)
    private void fullyenchanced$toInitialChunkDataNbt(class_7225.class_7874 registryLookup, CallbackInfoReturnable<class_2487> cir) {
        class_2586 blockEntity = (class_2586) (Object) this;
        if (!(blockEntity instanceof class_2605 enchantingTable)) return;
        // Replaces the default initial data with method_38244's output for this entity, passing
        // through the same registry lookup.
        cir.setReturnValue(enchantingTable.method_38244(registryLookup));
    }

    @Inject(method = "toUpdatePacket", at = @At("RETURN"), cancellable = true)
    private void fullyenchanced$toUpdatePacket(CallbackInfoReturnable<class_2596<class_2602>> cir) {
        class_2586 blockEntity = (class_2586) (Object) this;
        if (!(blockEntity instanceof class_2605 enchantingTable)) return;
        // This packet is what the block update sent from sync in EnchantingTableBlockEntityMixin
        // leads to, so without it the tracked map would not reach the other side.
        cir.setReturnValue(class_2622.method_38585(enchantingTable));
    }
}
