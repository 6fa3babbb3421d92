package net.dordanex.fullyenchanced.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2588;
import net.minecraft.class_5250;
import net.dordanex.fullyenchanced.client.SlamKeybindText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_2588.class)
public abstract class TranslatableTextContentMixin {

    /**
     * Substitutes the first argument of the slam description with the player's keybind text.
     * The key argument is checked so only this one translate key is affected; all others are
     * returned unchanged.
     */
    @ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true)
    private static Object[] fullyenchanced$slamKeybind(Object[] args, String key) {
        // The environment check keeps servers from building keybind text and leaves their
        // arguments untouched.
        if ("enchantment.fullyenchanced.slam.desc".equals(key) &&
                FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            class_5250 keyText = SlamKeybindText.getText();
            // Without args there is no slot to replace, so a new array is returned
            if (args.length == 0) {
                // The original empty array is left as it is.
                return new Object[]{ keyText };
            }
            // This writes into the caller's array, so any other holder of that array also sees the
            // keybind text.
            args[0] = keyText; // replace %s (index 0) in-place
        }
        return args;
    }
}
