/*
 * Changes two behaviours of class_2331 blocks. While ModConfig.fullyEnchancedTable is set, opening
 * one yields a factory that builds a NewEnchantingTableScreenHandler with the container.enchanting
 * title. Its display tick is always cancelled and replaced by particles driven by the bookshelf
 * map on the block's BookshelfSignalHolder entity. That map arrives through the update packets set
 * up in BlockEntityMixin.
 */
package net.dordanex.fullyenchanced.mixin;

import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_5819;
import net.minecraft.class_747;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.screenhandlers.NewEnchantingTableScreenHandler;
import net.dordanex.fullyenchanced.common.util.BookshelfSignalHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2331.class)
public class EnchantingTableBlockMixin {
    @Inject(method = "createScreenHandlerFactory", at = @At("RETURN"), cancellable = true)
    private void replaceScreenHandlerFactory(class_2680 state, class_1937 world, class_2338 pos, CallbackInfoReturnable<class_3908> cir) {
        // The flag is checked each time a factory is requested; when it is off, the original
        // return value stands.
        if (ModConfig.fullyEnchancedTable) {
            // Each open builds a new handler from the syncId and inventory the factory receives,
            // plus the world and pos given to this call.
            cir.setReturnValue(new class_747((syncId, inventory, player) -> new NewEnchantingTableScreenHandler(syncId, inventory, class_3914.method_17392(world, pos), world),
                    class_2561.method_43471("container.enchanting")));
        }
    }

    // Particles come only from bookshelves tracked by the table, one chance per enchanted book
    @Inject(method = "randomDisplayTick", at = @At("HEAD"), cancellable = true)
    private void fullyenchanced$emitBookshelfParticles(class_2680 state, class_1937 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        // Cancelling before any check means the original tick never runs; with no holder entity or
        // an empty map, no particles appear at all.
        ci.cancel();
        // Particles are spawned only where field_9236 is true, the side that receives the synced
        // map.
        if (!world.field_9236) return;

        if (!(world.method_8321(pos) instanceof BookshelfSignalHolder table)) return;

        for (Map.Entry<class_2338, Integer> entry : table.fullyenchanced$getBookshelfSignals().entrySet()) {
            class_2338 bookshelfPos = entry.getKey();
            int bookCount = entry.getValue();
            // The shelf's position minus the table's feeds the last three particle arguments, so
            // each particle's motion depends on where that shelf sits relative to the table.
            class_2338 offset = bookshelfPos.method_10059(pos);
            for (int i = 0; i < bookCount; i++) {
                // Each book gets its own 1-in-16 roll per tick, so a shelf holding 6 books
                // averages 6/16 = 0.375 particles per call.
                if (random.method_43048(16) == 0) {
                    world.method_8406(class_2398.field_11215,
                            pos.method_10263() + 0.5, pos.method_10264() + 2.0, pos.method_10260() + 0.5,
                            (double) offset.method_10263() + random.method_43057() - 0.5,
                            (double) offset.method_10264() - random.method_43057() - 1.0f,
                            (double) offset.method_10260() + random.method_43057() - 0.5);
                }
            }
        }
    }
}
