/*
 * Replaces the durability that class_1834 reports for six of its constants with values read from
 * ModConfig on each call; other constants keep the original result.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1834;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1834.class)
public class ToolMaterialsMixin {
    @Inject(method = "getDurability", at = @At("HEAD"), cancellable = true)
    private void changeDurability(CallbackInfoReturnable<Integer> cir) {
        class_1834 toolMaterials = (class_1834)(Object) this;
        switch (toolMaterials) {
            // setReturnValue also cancels the original getDurability, which is why cancellable =
            // true is required.
            case field_8922 -> cir.setReturnValue(ModConfig.woodDurability);
            case field_8927 -> cir.setReturnValue(ModConfig.stoneDurability);
            case field_8923 -> cir.setReturnValue(ModConfig.ironDurability);
            case field_8930 -> cir.setReturnValue(ModConfig.diamondDurability);
            case field_8929 -> cir.setReturnValue(ModConfig.goldDurability);
            case field_22033 -> cir.setReturnValue(ModConfig.netheriteDurability);
            // Unlisted constants leave cir untouched, so the original method body runs.
            default -> {
            }
        }
    }
}
