/*
 * Adds two class_1657 hooks. One scales the getBlockBreakingSpeed result by OverdriveManager's
 * multiplier when the main-hand stack has OVERDRIVE. The other cancels playStepSound when the
 * field_6166 stack has SKATES and the block below is in tag class_3481.field_15467.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.dordanex.fullyenchanced.common.init.ModAttachments;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.util.OverdriveManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void fullyenchanced$overdriveSpeed(class_2680 block, CallbackInfoReturnable<Float> cir) {
        class_1657 self = (class_1657) (Object)this;
        class_1799 tool = self.method_6047();
        boolean hasOverdrive = tool.method_58657().method_57534().stream()
                .anyMatch(e -> e.method_40225(ModEnchantments.OVERDRIVE));
        if (!hasOverdrive) return;

        // Charge defaults to 0 without the attachment and goes through getLevel, then
        // getSpeedMultiplier. The product is cast back to float, so a returned 4.0 with a
        // multiplier of 1.5 becomes 6.0.
        int charge = self.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0);
        int level = OverdriveManager.getLevel(charge);
        double multiplier = OverdriveManager.getSpeedMultiplier(level);

        cir.setReturnValue((float) (cir.getReturnValue() * multiplier));
    }

    @Inject(method = "playStepSound", at = @At("HEAD"), cancellable = true)
    private void fullyenchanced$silenceSkatesFootsteps(class_2338 pos, class_2680 state, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        class_1799 boots = self.method_6118(class_1304.field_6166);
        boolean hasSkates = boots.method_58657().method_57534().stream()
                .anyMatch(e -> e.method_40225(ModEnchantments.SKATES));
        if (!hasSkates) return;

        // Steps on blocks outside the tag keep their sound, so only steps on tagged blocks are
        // silenced.
        if (!self.method_37908().method_8320(self.method_24515().method_10074()).method_26164(class_3481.field_15467)) {
            return;
        }

        ci.cancel();
    }
}
