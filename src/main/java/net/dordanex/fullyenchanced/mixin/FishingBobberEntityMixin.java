/*
 * Rewrites the item caught through class_1536.use just before it is spawned, by redirecting that
 * method's spawnEntity call. For an item entity, a rod with minecraft:lure replaces any catch
 * outside five allowed items with a weighted roll, but only while ModConfig.lureFishOnly is set. A
 * rod with ModEnchantments.TRANSMUTE then maps the catch to one of four results, keeping its
 * count, and plays particles and two sounds. Other entities spawn unchanged, and the spawn itself
 * always happens.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1536.class)
public abstract class FishingBobberEntityMixin {
    @Unique
    private static final class_5321<class_1887> LURE =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "lure"));

    @Redirect(
            method = "use",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/World;spawnEntity(Lnet/minecraft/entity/Entity;)Z")
    )
    private boolean fullyenchanced$transmuteCatch(class_1937 world, class_1297 entity, class_1799 rod) {
        if (entity instanceof class_1542 itemEntity) {
            boolean hasLure = rod.method_58657().method_57534().stream().anyMatch(enchant -> enchant.method_40225(LURE));
            // The reroll runs before the transmute check, so a rod with both enchantments
            // transmutes the rerolled item.
            if (hasLure && ModConfig.lureFishOnly) {
                class_1799 caught = itemEntity.method_6983();
                // A catch already among the five allowed items keeps its stack; any other is
                // replaced by a new stack from the roll.
                if (!fullyenchanced$isFishOrNautilus(caught)) {
                    itemEntity.method_6979(fullyenchanced$rollFishOnlyCatch(world.field_9229));
                }
            }

            boolean hasTransmute = rod.method_58657().method_57534().stream().anyMatch(enchant -> enchant.method_40225(ModEnchantments.TRANSMUTE));
            if (hasTransmute) {
                fullyenchanced$playTransmuteEffect(world);
                class_1799 caught = itemEntity.method_6983();
                // The transmuted stack takes the original catch's method_7947 value, so the count
                // is kept even though the replacement is built as a new stack.
                itemEntity.method_6979(fullyenchanced$transmute(caught).method_46651(caught.method_7947()));
            }
        }
        // The real spawn runs for every entity, modified or not, and its result is returned to
        // use.
        return world.method_8649(entity);
    }

    @Unique
    private static boolean fullyenchanced$isFishOrNautilus(class_1799 stack) {
        return stack.method_31574(class_1802.field_8429)
                || stack.method_31574(class_1802.field_8209)
                || stack.method_31574(class_1802.field_8846)
                || stack.method_31574(class_1802.field_8323)
                || stack.method_31574(class_1802.field_8864);
    }

    // Weighted roll out of 100 plus the nautilus weight
    @Unique
    private static class_1799 fullyenchanced$rollFishOnlyCatch(class_5819 random) {
        // Weights 60, 25, 13 and 2 fill 100 slots, and the nautilus value adds 2, for 102. A roll
        // of 0-59 gives field_8429, 60-84 gives field_8209, 85-97 field_8323, 98-99 field_8846 and
        // 100-101 field_8864.
        int nautilus = 2;
        int total = 100 + nautilus;
        int roll = random.method_43048(total);

        if (roll < 60) return new class_1799(class_1802.field_8429);
        // Each bucket subtracts its width, so the next test compares against what remains; for
        // example, a roll of 90 becomes 30, then 5, which picks field_8323.
        roll -= 60;

        if (roll < 25) return new class_1799(class_1802.field_8209);
        roll -= 25;

        if (roll < 13) return new class_1799(class_1802.field_8323);
        roll -= 13;

        if (roll < 2) return new class_1799(class_1802.field_8846);

        return new class_1799(class_1802.field_8864);
    }

    private void fullyenchanced$playTransmuteEffect(class_1937 world) {
        class_1536 bobber = (class_1536) (Object) this;
        // Particles are sent only when the world is a class_3218; the two sounds below play either
        // way.
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    class_2398.field_11207,
                    bobber.method_23317(),
                    bobber.method_23318(),
                    bobber.method_23321(),
                    30,
                    0.25,
                    4.5,
                    0.25,
                    0.12
            );
        }
        world.method_43128(
                null,
                bobber.method_23317(),
                bobber.method_23318(),
                bobber.method_23321(),
                ModSoundEvents.TRANSMUTE_ELDER_GUARDIAN_CURSE,
                class_3419.field_15248,
                0.7f,
                2.0f
        );
        world.method_43128(
                null,
                bobber.method_23317(),
                bobber.method_23318(),
                bobber.method_23321(),
                ModSoundEvents.TRANSMUTE_LIGHTNING_BOLT_THUNDER,
                class_3419.field_15248,
                0.7f,
                2.0f
        );
    }

    /**
     * Checks run in order and the first match wins; anything matching none becomes field_27022.
     * Example: field_8323 gives field_8695, field_8209 gives field_8620, and field_8102 lands in
     * the first group only when method_7942 is true, otherwise it falls through to field_27022.
     */
    private static class_1799 fullyenchanced$transmute(class_1799 caught) {
        if (caught.method_31574(class_1802.field_8598)
                || caught.method_31574(class_1802.field_8864)
                || caught.method_31574(class_1802.field_8448)
                || caught.method_31574(class_1802.field_8175)
                || (caught.method_31574(class_1802.field_8102) && caught.method_7942())
                || (caught.method_31574(class_1802.field_8378) && caught.method_7942())) {
            return new class_1799(class_1802.field_8477);
        }
        if (caught.method_31574(class_1802.field_8323) || caught.method_31574(class_1802.field_8846)) {
            return new class_1799(class_1802.field_8695);
        }
        if (caught.method_31574(class_1802.field_8429) || caught.method_31574(class_1802.field_8209)) {
            return new class_1799(class_1802.field_8620);
        }
        return new class_1799(class_1802.field_27022);
    }
}
