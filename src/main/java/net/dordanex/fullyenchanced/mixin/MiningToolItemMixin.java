/*
 * Adds two on-hit effects to class_1766 through postHit. When the hitting stack has DISPLACE and
 * method_7942() is true, the target gets up to 16 random teleport attempts and the hook returns
 * true early. When the config flag is on and a class_3222 attacker's main-hand stack holds the
 * "enchancement:scooping" enchantment, the hit drops one item. For a mob, the item comes from its
 * loot table, at most three times per mob via the SCOOPING_HITS attachment. For a class_3222
 * victim, it comes from inventory slots 9 to 35, behind a per-attacker cooldown kept in a static
 * map.
 */
package net.dordanex.fullyenchanced.mixin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1264;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1766;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4019;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5712;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.dordanex.fullyenchanced.common.init.ModAttachments;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1766.class)
public abstract class MiningToolItemMixin {

    @Inject(method = "postHit", at = @At("HEAD"), cancellable = true)
    private void teleportTargetOnHit(class_1799 stack, class_1309 target, class_1309 attacker, CallbackInfoReturnable<Boolean> cir) {
        boolean hasDisplace = stack.method_7942() && stack.method_58657().method_57534().stream().anyMatch(e -> e.method_40225(ModEnchantments.DISPLACE));
        class_1937 world = target.method_37908();
        if (hasDisplace) {
            teleportRandomly(world, target);
            // setReturnValue cancels postHit, so the class_1766 body is skipped; the result is
            // true even when every teleport attempt failed.
            cir.setReturnValue(true);
        }
    }

    private void teleportRandomly(class_1937 world, class_1309 target) {
        // Nothing happens when field_9236 is true; the class_3218 cast used for the height bound
        // sits inside this branch.
        if (!world.field_9236) {
            double oldX = target.method_23317();
            double oldY = target.method_23318();
            double oldZ = target.method_23321();
            for (int i = 0; i < 16; i++) {
                // Offsets are measured from the target's current position: a method_43058() value
                // of 0.75 moves x by +4, and 0.5 leaves it unchanged.
                double newX = target.method_23317() + (target.method_59922().method_43058() - 0.5D) * 16.0D;
                // If method_43048(16) returns 3, a target at y 64 aims for 59. That result is
                // clamped between method_31607() and method_31607() + method_32819() - 1.
                double newY = class_3532.method_15350(target.method_23318() + (target.method_59922().method_43048(16) - 8), world.method_31607(), world.method_31607() + ((class_3218) world).method_32819() - 1);
                double newZ = target.method_23321() + (target.method_59922().method_43058() - 0.5D) * 16.0D;
                // The check sits inside the loop, so a riding target gets method_5848() before
                // each attempt.
                if (target.method_5765()) {
                    target.method_5848();
                }
                class_243 originalPos = target.method_19538();
                // The first attempt where method_6082 returns true ends the method; if all 16
                // fail, no event or sound fires.
                if (target.method_6082(newX, newY, newZ, true)) {
                    world.method_32888(class_5712.field_39446, originalPos, class_5712.class_7397.method_43285(target));
                    // The sound is played once at the departure coordinates and once more through
                    // the target itself.
                    class_3414 soundEvent = target instanceof class_4019 ? class_3417.field_24630 : class_3417.field_14890;
                    world.method_43128(null, oldX, oldY, oldZ, soundEvent, class_3419.field_15248, 1.0F, 1.0F);
                    target.method_5783(soundEvent, 1.0F, 1.0F);
                    return;
                }
            }
        }
    }

    @Unique
    private static final class_5321<class_1887> ENCHANCEMENT_SCOOPING = class_5321.method_29179(
            class_7924.field_41265,
            class_2960.method_60655("enchancement", "scooping")
    );
    /**
     * Maps an attacker's method_5667() UUID to the method_8510() time of their last successful
     * player scoop. The map is static, so every class_1766 shares it, and it lives only in memory.
     */
    @Unique
    private static final Map<UUID, Long> fullyenchanced$scoopingCooldowns = new HashMap<>();

    @Inject(method = "postHit", at = @At("HEAD"))
    private void fullyenchanced$scooping(class_1799 stack, class_1309 target, class_1309 attacker, CallbackInfoReturnable<Boolean> cir) {
        // This hook cannot cancel, so postHit continues normally after any scoop.
        if (!ModConfig.fullyEnchancedScoopingChanges) return;

        if (!(attacker instanceof class_3222 player)) return;

        // Scooping checks the attacker's method_6047() stack, not the stack passed to postHit.
        class_1799 mainHand = attacker.method_6047();
        boolean hasScooping = mainHand.method_58657().method_57534().stream()
                .anyMatch(e -> e.method_40225(ENCHANCEMENT_SCOOPING));
        if (!hasScooping) return;

        // A class_3222 target takes the inventory path, any other class_1657 gets nothing, and
        // every other class_1309 takes the loot path.
        if (target instanceof class_3222 victim) {
            fullyenchanced$scoopFromPlayer(player, victim);
        } else if (!(target instanceof class_1657)) {
            fullyenchanced$scoopFromMob(player, target);
        }
    }

    @Unique
    private void fullyenchanced$scoopFromMob(class_3222 player, class_1309 mob) {
        class_2960 typeId = class_1299.method_5890(mob.method_5864());
        if (ModConfig.scoopingExcludedMobs.contains(typeId.toString())) return;

        int hits = mob.getAttachedOrElse(ModAttachments.SCOOPING_HITS, 0);
        // The counter defaults to 0, so each mob yields at most three scoops.
        if (hits >= 3) return;

        if (!(mob.method_37908() instanceof class_3218 serverWorld)) return;

        class_5321<class_52> lootTableKey = mob.method_5989();
        class_52 lootTable = serverWorld.method_8503().method_58576().method_58295(lootTableKey);

        class_8567 context = new class_8567.class_8568(serverWorld)
                .method_51874(class_181.field_1226, mob)
                .method_51874(class_181.field_24424, mob.method_19538())
                .method_51874(class_181.field_1231, player.method_48923().method_48802(player))
                .method_51877(class_181.field_1230, player)
                .method_51877(class_181.field_1227, player)
                .method_51875(class_173.field_1173);

        List<class_1799> loot = lootTable.method_51878(context);
        if (!loot.isEmpty()) {
            // With loot [a, b, c] and a roll of 1, the mob drops a count-1 copy of b made by
            // method_46651(1).
            class_1799 chosen = loot.get(mob.method_59922().method_43048(loot.size()));
            if (!chosen.method_7960()) {
                class_1264.method_5449(serverWorld, mob.method_23317(), mob.method_23318(), mob.method_23321(), chosen.method_46651(1));
            }
        }

        // The counter rises even when the table produced nothing, so an empty roll still uses up
        // one of the three.
        mob.setAttached(ModAttachments.SCOOPING_HITS, hits + 1);
    }

    @Unique
    private void fullyenchanced$scoopFromPlayer(class_3222 attacker, class_3222 victim) {
        long now = attacker.method_37908().method_8510();
        Long last = fullyenchanced$scoopingCooldowns.get(attacker.method_5667());
        // An attempt within 1200 of the last scoop is ignored: last 5000 and now 6100 differ by
        // 1100, so it returns, while 6200 passes.
        if (last != null && now - last < 1200L) return;

        List<Integer> eligibleSlots = new ArrayList<>();
        // Only slots 9 through 35, 27 in all, can be sampled.
        for (int i = 9; i < 36; i++) {
            if (!victim.method_31548().method_5438(i).method_7960()) eligibleSlots.add(i);
        }
        if (eligibleSlots.isEmpty()) return;

        int slot = eligibleSlots.get(victim.method_59922().method_43048(eligibleSlots.size()));
        // method_7971(1) splits one item off the victim's stack, so their inventory shrinks by
        // one.
        class_1799 dropped = victim.method_31548().method_5438(slot).method_7971(1);
        class_1264.method_5449(victim.method_37908(), victim.method_23317(), victim.method_23318(), victim.method_23321(), dropped);

        // The cooldown is stored only after an item drops; a victim with empty slots leaves it
        // unchanged.
        fullyenchanced$scoopingCooldowns.put(attacker.method_5667(), now);
    }
}
