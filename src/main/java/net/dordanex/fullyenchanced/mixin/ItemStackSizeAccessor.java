/*
 * Exposes a setter that overwrites the maxCount field of any class_1792 instance cast to this
 * interface.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1792.class)
public interface ItemStackSizeAccessor {
    @Mutable
    @Accessor
    void setMaxCount(int maxCount);
}
