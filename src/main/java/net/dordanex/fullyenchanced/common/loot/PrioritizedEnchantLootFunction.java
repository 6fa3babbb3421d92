package net.dordanex.fullyenchanced.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_120;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.init.ModLootFunctionTypes;
import net.dordanex.fullyenchanced.common.util.AllowedEnchantments;
import net.dordanex.fullyenchanced.common.util.EnchantmentUnlockTracker;

/**
 * Loot function that enchants a stack — turning {@code minecraft:book} into an
 * {@code enchanted_book} — picking from the supplied list (or from every allowed
 * enchantment in the registry, when the list is empty) while preferring
 * enchantments the player in the loot roll hasn't yet learned.
 *
 * <p>Picks uniformly among the unlearned enchantments when at least one exists.
 * When the curated list (if non-empty) is fully learned, falls back to a
 * registry-wide uniform pick over every allowed enchantment the player hasn't
 * unlocked. If everything in the registry is already unlocked, re-rolls among
 * the original pool rather than aborting the loot.
 */
public class PrioritizedEnchantLootFunction extends class_120 {
    /**
     * The "enchantments" list is required in the data, but it may be empty; an empty list switches
     * the function to picking from the whole registry.
     */
    public static final MapCodec<PrioritizedEnchantLootFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            method_53344(instance)
                    .and(class_2960.field_25139.listOf()
                            .fieldOf("enchantments")
                            .forGetter(f -> f.enchantmentIds))
                    .apply(instance, PrioritizedEnchantLootFunction::new));

    private final List<class_2960> enchantmentIds;

    protected PrioritizedEnchantLootFunction(List<class_5341> conditions, List<class_2960> enchantmentIds) {
        super(conditions);
        this.enchantmentIds = enchantmentIds;
    }

    @Override
    public class_5339<PrioritizedEnchantLootFunction> method_29321() {
        return ModLootFunctionTypes.PRIORITIZED_ENCHANT;
    }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        class_2378<class_1887> registry = context.method_299().method_30349()
                .method_30530(class_7924.field_41265);

        List<class_6880<class_1887>> curated = resolveCurated(registry);
        // Wildcard mode depends on the raw id list, not on what resolved. If every listed id is
        // unknown or disallowed, the curated pool is empty and the stack comes back unchanged.
        boolean wildcard = enchantmentIds.isEmpty();
        List<class_6880<class_1887>> basePool = wildcard ? allowedRegistryWide(registry) : curated;

        // Bailing out here keeps every random index below from being drawn against an empty list.
        if (basePool.isEmpty()) {
            FullyEnchanced.LOGGER.warn("prioritized_enchant: no eligible enchantments resolved, leaving book plain");
            return stack;
        }

        class_1297 thisEntity = context.method_296(class_181.field_1226);
        class_5819 random = context.method_294();

        class_6880<class_1887> chosen;
        // Unlock state is only checked when the looting entity is a class_3222. Any other entity,
        // or none, gets a uniform pick from the base pool.
        if (thisEntity instanceof class_3222 player) {
            List<class_6880<class_1887>> unlearned = filterUnlearned(basePool, player);
            if (!unlearned.isEmpty()) {
                chosen = unlearned.get(random.method_43048(unlearned.size()));
            } else if (!wildcard) {
                // Curated pool exhausted of new entries. Fall back to the
                // unlearned entries of the registry-wide pool; if even that is
                // empty, just re-pick from the original pool.
                List<class_6880<class_1887>> wide = allowedRegistryWide(registry);
                List<class_6880<class_1887>> wideUnlearned = filterUnlearned(wide, player);
                // Example: curated [a, b] are both learned, and the allowed registry holds [a, b,
                // c, d] with only c unlearned. The pick is then c. If c were also learned, the
                // pick would come from [a, b] again.
                List<class_6880<class_1887>> finalPool = wideUnlearned.isEmpty() ? basePool : wideUnlearned;
                chosen = finalPool.get(random.method_43048(finalPool.size()));
            } else {
                // In wildcard mode the base pool already spans the registry, so there is nothing
                // wider to fall back to.
                chosen = basePool.get(random.method_43048(basePool.size()));
            }
        } else {
            chosen = basePool.get(random.method_43048(basePool.size()));
        }

        return addEnchantmentToStack(stack, chosen);
    }

    /**
     * List order and duplicates are kept, so an id listed twice is twice as likely to be picked.
     * Unknown ids are logged and skipped, while disallowed ones are dropped without a log line.
     */
    private List<class_6880<class_1887>> resolveCurated(class_2378<class_1887> registry) {
        List<class_6880<class_1887>> result = new ArrayList<>();
        for (class_2960 id : enchantmentIds) {
            registry.method_55841(id).ifPresentOrElse(entry -> {
                if (AllowedEnchantments.isAllowed(entry)) result.add(entry);
            }, () -> FullyEnchanced.LOGGER.warn(
                    "prioritized_enchant: unknown enchantment id " + id + ", skipping"));
        }
        return result;
    }

    private List<class_6880<class_1887>> allowedRegistryWide(class_2378<class_1887> registry) {
        List<class_6880<class_1887>> result = new ArrayList<>();
        registry.method_40270().forEach(entry -> {
            if (AllowedEnchantments.isAllowed(entry)) result.add(entry);
        });
        return result;
    }

    /**
     * Returns a new list and leaves the input pool untouched.
     */
    private List<class_6880<class_1887>> filterUnlearned(List<class_6880<class_1887>> pool, class_3222 player) {
        List<class_6880<class_1887>> result = new ArrayList<>();
        for (class_6880<class_1887> entry : pool) {
            if (!EnchantmentUnlockTracker.isUnlocked(player, entry)) result.add(entry);
        }
        return result;
    }

    private static class_1799 addEnchantmentToStack(class_1799 stack, class_6880<class_1887> enchantment) {
        // Plain book → enchanted_book swap. Any other stack keeps its item;
        // we just add the new enchant at level 1.
        class_1799 result = stack.method_31574(class_1802.field_8529)
                ? new class_1799(class_1802.field_8598, stack.method_7947())
                : stack;
        // The level is always 1. For a non-book stack, this applies to the incoming stack itself.
        // A book is replaced by a new stack that keeps its count.
        result.method_7978(enchantment, 1);
        return result;
    }
}
