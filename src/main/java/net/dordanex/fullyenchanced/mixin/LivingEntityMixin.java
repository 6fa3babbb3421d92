/*
 * Changes several behaviours of class_1309 through Mixin hooks, and each hook reads enchantments
 * from one equipped or held stack. The travel hook adds a horizontal velocity boost when the
 * field_6166 stack has SKATES and the entity stands on a block in tag class_3481.field_15467. Two
 * hooks run at the head of damage. One lets a class_1657 with COMPOSURE on its field_6174 stack
 * spend a full ComposureEventHandler charge to cancel the hit. The other turns a hit from a
 * CROOK-wielding class_1657 into a pull toward that player with no damage, and a return hook on
 * getKnockbackAgainst adds knockback for SHOVE with an empty main hand.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.dordanex.fullyenchanced.common.event.ComposureEventHandler;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void travel(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // The boost applies only while method_5715() returns false; the hook never cancels, so
        // travel still runs its own movement afterwards.
        if (hasSkatesEnchantment(self) && !self.method_5715()) {
            moveLikeBoatOnIce(self);
        }
    }

    private boolean hasSkatesEnchantment(class_1309 entity) {
        // A stack with no enchantments gives an empty stream, so the check is false.
        class_1799 stack = entity.method_6118(class_1304.field_6166);
        return stack.method_58657().method_57534().stream().anyMatch(e -> e.method_40225(ModEnchantments.SKATES));
    }

    private void moveLikeBoatOnIce(class_1309 entity) {
        class_1937 world = entity.method_37908();
        // The block is read one step down from method_24515(), so the tag check is on what the
        // entity stands on, not its own block.
        class_2248 blockUnderEntity = world.method_8320(entity.method_24515().method_10074()).method_26204();
        class_243 velocity = entity.method_18798();
        // The boost is a fraction of the current velocity: with x 0.5 and z 0.2 the added delta is
        // 0.055 and 0.022, and zero velocity adds nothing.
        double boost = 0.11;
        double newVelX = velocity.field_1352 * boost;
        double newVelZ = velocity.field_1350 * boost;
        float maxSpeed = 0.8f;
        if (blockUnderEntity.method_9564().method_26164(class_3481.field_15467)) {
            // Both horizontal axes must stay under 0.8 in absolute value. Each call adds 11% of
            // the current speed, so this cap is what ends the growth.
            if (Math.abs(velocity.field_1352) < maxSpeed && Math.abs(velocity.field_1350) < maxSpeed) {
                entity.method_5762(newVelX, 0.0, newVelZ);
            }
        }
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void fullyenchanced$composure(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        // Non-players, and calls where field_9236 is true, leave damage untouched and the charge
        // unchanged.
        if(!(self instanceof class_1657 player)) return;
        if(player.method_37908().field_9236) return;
        class_1799 chest = player.method_6118(class_1304.field_6174);
        boolean hasComposure = chest.method_58657().method_57534().stream()
                .anyMatch(e -> e.method_40225(ModEnchantments.COMPOSURE));
        // A hit is negated only with COMPOSURE and a full charge, and either branch empties the
        // charge, so it must be rebuilt after every hit that reaches here.
        if (hasComposure && ComposureEventHandler.hasFullCharge(player)) {
            ComposureEventHandler.resetCharge(player); // charge is broken
            // The three sounds play at the player's position in class_3419.field_15248, with
            // volumes 0.3, 0.9 and 0.3 and pitches 1.0, 1.2 and 0.5.
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSoundEvents.COMPOSURE_BREAK_AMETHYST, class_3419.field_15248, 0.3F, 1.0F);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSoundEvents.COMPOSURE_BREAK_ENDER_EYE, class_3419.field_15248, 0.9F, 1.2F);
            player.method_37908().method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    ModSoundEvents.COMPOSURE_BREAK_GLASS,
                    class_3419.field_15248,
                    0.3F,
                    0.5F
            );
            cir.setReturnValue(false); // cancel damage
        } else {
            ComposureEventHandler.resetCharge(player); // no negation and so charge is reset
        }
    }

    @Inject(method = "getKnockbackAgainst", at = @At("RETURN"), cancellable = true)
    private void fullyenchanced$shove(class_1297 target, class_1282 damageSource, CallbackInfoReturnable<Float> cir) {
        class_1309 user = (class_1309)(Object)this;
        if (!(user instanceof class_1657 player)) return;

        // Hand must be empty
        if (!player.method_6047().method_7960()) return;

        class_1799 chest = player.method_6118(class_1304.field_6174);
        boolean hasShove = chest.method_58657().method_57534().stream()
                .anyMatch(e -> e.method_40225(ModEnchantments.SHOVE));
        if (!hasShove) return;

        // This runs at RETURN, so 2 is added on top of the computed value: a base of 0.5 becomes
        // 2.5.
        cir.setReturnValue(cir.getReturnValue() + 2F);
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void fullyenchanced$crookPull(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        // Server-side only
        if(self.method_37908().field_9236) return;

        // The attacker comes from source.method_5529(), so the CROOK check uses the attacking
        // player's main-hand stack, not anything on the victim.
        class_1297 attacker = source.method_5529();
        if(!(attacker instanceof class_1657 player)) return;

        class_1799 weapon = player.method_6047();
        boolean hasCrook = weapon.method_58657().method_57534().stream()
                .anyMatch(e -> e.method_40225(ModEnchantments.CROOK));
        if(!hasCrook) return;

        // Pull the victim toward the player
        class_243 direction = player.method_19538().method_1020(self.method_19538());
        double length = direction.method_1033();
        // The 0.0001 threshold avoids dividing by a near-zero length when the positions coincide;
        // then no pull is applied, but the damage is still cancelled below.
        if(length > 0.0001) {
            // Scale pull force
            class_243 pull = direction.method_1021(1.0 / length).method_1021(0.6);
            // The unit vector times 0.6 gives the pull, and its y part is scaled by 0.2 and raised
            // by 0.1. A player 3 blocks away on the same level gives direction (3,0,0), length 3,
            // and an added velocity of (0.6, 0.1, 0).
            self.method_18799(self.method_18798().method_1031(pull.field_1352, pull.field_1351 * 0.2 + 0.1, pull.field_1350));
            self.field_6037 = true;
        }

        // Cancel the vanilla damage
        cir.setReturnValue(false);
    }
}
