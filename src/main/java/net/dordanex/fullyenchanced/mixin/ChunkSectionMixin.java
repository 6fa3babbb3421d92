/*
 * Intercepts every block state write into a class_2826 and, while ModConfig.noLapisGeneration is
 * set, swaps field_10090 for field_10340 and field_29028 for field_28888 before anything is
 * stored.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2826;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2826.class)
public abstract class ChunkSectionMixin {
	// Lapis ores are swapped for their surrounding stone when lapis generation is disabled
	@Inject(method = "setBlockState(IIILnet/minecraft/block/BlockState;Z)Lnet/minecraft/block/BlockState;", at = @At("HEAD"), cancellable = true)
	private void noMoreLapis(int x, int y, int z, class_2680 state, boolean lock, CallbackInfoReturnable<class_2680> cir) {
		// The flag is read on every write, so changing it only affects writes made afterwards.
		if (ModConfig.noLapisGeneration) {
			// The replacement goes through method_12256, which has the hooked method's signature,
			// so it re-enters this check; the replacement states match neither test, so recursion
			// stops after one level, and setting the return value cancels the original write.
			if (state.method_27852(class_2246.field_10090))
				cir.setReturnValue(this.method_12256(x, y, z, class_2246.field_10340.method_9564(), lock));
			else if (state.method_27852(class_2246.field_29028))
				cir.setReturnValue(this.method_12256(x, y, z, class_2246.field_28888.method_9564(), lock));
		}
	}

	@Shadow
	public abstract class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock);
}
