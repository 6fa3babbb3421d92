/*
 * Replaces SetExtendedWaterTimeEffect.apply with a wet duration taken from ModConfig.
 */
package net.dordanex.fullyenchanced.mixin;

import moriyashiine.enchancement.common.enchantment.effect.entity.SetExtendedWaterTimeEffect;
import moriyashiine.enchancement.common.init.ModEntityComponents;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9699;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SetExtendedWaterTimeEffect.class)
public abstract class SetExtendedWaterTimeEffectMixin {

    @Inject(method = "apply", at = @At("HEAD"), cancellable = true)
    private void fullyenchanced$overrideDuration(
            class_3218 world, int level, class_9699 context, class_1297 entity, class_243 pos, CallbackInfo ci) {
        // The original apply is cancelled first, so its own duration is never used. A setting of
        // 10 seconds gives 200 ticks, and zero or less marks nothing at all.
        ci.cancel();
        int ticks = ModConfig.buoyExtendedWaterTimeSeconds * 20;
        if (ticks > 0) {
            ModEntityComponents.EXTENDED_WATER_TIME.get(entity).markWet(ticks);
        }
    }
}
