/*
 * Mixin accessor that lets code cast a class_7430 instance to this interface and read its
 * instrumentTag field.
 */
package net.dordanex.fullyenchanced.mixin;

import net.minecraft.class_6862;
import net.minecraft.class_7430;
import net.minecraft.class_7444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_7430.class)
public interface GoatHornItemAccessor {
    @Accessor("instrumentTag")
    class_6862<class_7444> getInstrumentTag();
}
