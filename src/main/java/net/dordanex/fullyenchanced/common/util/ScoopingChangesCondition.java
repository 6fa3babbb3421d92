package net.dordanex.fullyenchanced.common.util;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_7225;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.jetbrains.annotations.Nullable;

/**
 * The resource condition fullyenchanced:scooping_changes, which holds while
 * fullyEnchancedScoopingChanges is on.
 */
public class ScoopingChangesCondition implements ResourceCondition {
    /**
     * One shared instance, and the unit codec always decodes to it.
     */
    public static final ScoopingChangesCondition INSTANCE = new ScoopingChangesCondition();
    // The condition has no fields, so its codec reads nothing.
    public static final ResourceConditionType<ScoopingChangesCondition> TYPE =
            ResourceConditionType.create(FullyEnchanced.id("scooping_changes"), MapCodec.unit(INSTANCE));

    @Override
    public ResourceConditionType<?> getType() {
        return TYPE;
    }

    // Read at each data load, so a changed config applies from the next load.
    @Override
    public boolean test(@Nullable class_7225.class_7874 registryLookup) {
        return ModConfig.fullyEnchancedScoopingChanges;
    }

    public static void register() {
        // Data that names fullyenchanced:scooping_changes can only be read once this has run.
        ResourceConditions.register(TYPE);
    }
}
