/*
 * Extends breaking a mature class_2302 block by the field_14008 entity whose method_6047 stack
 * carries ModEnchantments.PLOW. The hook runs at HEAD and never cancels, so the original break
 * still happens. Before it, each horizontal neighbour of exactly the same block that also passes
 * method_9825 is handed to PlowChainManager.schedule. No neighbour is broken here; they are only
 * queued.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.util.PlowChainManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class CropChainMixin {
    @Shadow
    public class_3222 field_14008;

    @Inject(method = "tryBreakBlock", at = @At("HEAD"))
    private void fullyenchanced$chainHarvest(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);

        if (!(state.method_26204() instanceof class_2302 crop)) return;
        // A broken block that fails method_9825 never starts a chain, whatever the held stack.
        if (!crop.method_9825(state)) return;

        class_1799 tool = field_14008.method_6047();
        // Matches any entry on the stack's method_58657 component by the PLOW key, so any level
        // qualifies.
        boolean hasPlow = tool.method_58657().method_57534().stream().anyMatch((enchant) -> enchant.method_40225(ModEnchantments.PLOW));
        if (!hasPlow) return;

        class_2248 cropType = state.method_26204();

        // Schedule harvesting of mature crops of the same type on the horizontal neighbours
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighborState = world.method_8320(neighborPos);

            // Requires the identical block, not just any class_2302, so different crop types
            // planted side by side are not chained together.
            if (neighborState.method_26204() != cropType) continue;
            if (!(neighborState.method_26204() instanceof class_2302 neighborCrop)) continue;
            if (!neighborCrop.method_9825(neighborState)) continue;

            // Neighbours are queued, not harvested here, and this call itself looks only one step
            // out from pos.
            PlowChainManager.schedule(world, field_14008, neighborPos);
        }
    }
}
