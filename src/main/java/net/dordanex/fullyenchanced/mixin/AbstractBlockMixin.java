/*
 * Keeps the bookshelf data on block entities current by hooking two block lifecycle callbacks, and
 * only when field_9236 is false. A newly placed field_10485 block gets a fresh scan from
 * BookshelfNetwork.findQualifyingBookshelves, stored on its BookshelfSignalHolder entity. When a
 * field_40276 block is removed, BookshelfNetwork.notifyTables is told its count is now 0.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.dordanex.fullyenchanced.common.util.BookshelfNetwork;
import net.dordanex.fullyenchanced.common.util.BookshelfSignalHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4970.class)
public abstract class AbstractBlockMixin {
    @Inject(method = "onBlockAdded", at = @At("TAIL"))
    private void fullyenchanced$onTablePlaced(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify, CallbackInfo ci) {
        if (world.field_9236) return;
        // Only a field_10485 block whose old state was a different block triggers a scan, so a
        // state change that keeps the same block does not rescan.
        if (!state.method_27852(class_2246.field_10485) || oldState.method_27852(state.method_26204())) return;
        if (world.method_8321(pos) instanceof BookshelfSignalHolder table) {
            table.fullyenchanced$setBookshelves(BookshelfNetwork.findQualifyingBookshelves(world, pos));
        }
    }

    @Inject(method = "onStateReplaced", at = @At("HEAD"))
    private void fullyenchanced$onBookshelfBroken(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved, CallbackInfo ci) {
        if (world.field_9236) return;
        // Replacement by the same block is ignored, so only a real removal reports a count; a
        // count of 0 is what updateBookshelf treats as removing the entry.
        if (!state.method_27852(class_2246.field_40276) || newState.method_27852(state.method_26204())) return;
        BookshelfNetwork.notifyTables(world, pos, 0);
    }
}
