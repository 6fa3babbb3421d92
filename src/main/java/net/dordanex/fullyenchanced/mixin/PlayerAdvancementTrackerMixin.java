/*
 * After grantCriterion on class_2985, picks out advancements in namespace "fullyenchanced" whose
 * path starts "book_unlocks/" and that are now fully done. For each one, it sends the tracked
 * player an EnchantmentUnlockedPayload with an id built from the path. It then grants
 * "completionist_plus" once the player's unlocked count reaches the allowed total.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.client.payload.EnchantmentUnlockedPayload;
import net.dordanex.fullyenchanced.common.util.AllowedEnchantments;
import net.dordanex.fullyenchanced.common.util.EnchantmentUnlockTracker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2985.class)
public abstract class PlayerAdvancementTrackerMixin {

    @Shadow private class_3222 field_13391;

    @Inject(method = "grantCriterion", at = @At("RETURN"))
    private void fullyenchanced$onGrantCriterion(class_8779 advancement, String criterionName,
                                                  CallbackInfoReturnable<Boolean> cir) {
        class_2960 id = advancement.comp_1919();
        if (!cir.getReturnValue()) return; // not newly granted
        if (!id.method_12836().equals("fullyenchanced")) return;
        if (!id.method_12832().startsWith("book_unlocks/")) return;

        // Check the entire advancement is done, not just this one criterion
        class_2985 self = (class_2985) (Object) this;
        boolean done = self.method_12882(advancement).method_740();
        if (!done) return;

        // With limit 3, "book_unlocks/minecraft/sharpness" sends "minecraft:sharpness". Further
        // slashes stay in the last part, and a path with a single segment after the prefix stops
        // here.
        String[] parts = id.method_12832().split("/", 3);
        if (parts.length < 3) return;

        // With a null field_13391, neither the payload nor the completion check happens.
        if (field_13391 != null) {
            EnchantmentUnlockedPayload.send(field_13391, parts[1] + ":" + parts[2]);
            fullyenchanced$checkCompletionist(field_13391);
        }
    }

    @Unique
    private void fullyenchanced$checkCompletionist(class_3222 player) {
        class_2378<class_1887> registry = player.method_37908().method_30349().method_30530(class_7924.field_41265);
        int total = AllowedEnchantments.countAllowed(registry);
        // A total of zero never grants, even though an empty unlocked set would otherwise match
        // it.
        if (total <= 0) return;

        int unlocked = EnchantmentUnlockTracker.getUnlocked(player).size();
        // Only the size of the unlocked set is compared; the set's entries are not matched against
        // the registry.
        if (unlocked < total) return;

        class_2960 advancementId = FullyEnchanced.id("completionist_plus");
        class_8779 advancement = player.method_5682().method_3851().method_12896(advancementId);
        // An advancement id that is not found is skipped without error.
        if (advancement != null) {
            player.method_14236().method_12878(advancement, "granted");
        }
    }
}
