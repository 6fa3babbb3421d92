/*
 * Registers the simple return_charge particle type during class initialisation; registerParticles
 * only logs, and calling it forces that registration to happen.
 */
package net.dordanex.fullyenchanced.common.init;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.dordanex.fullyenchanced.FullyEnchanced;

public class ModParticleTypes {
    public static final class_2400 RETURN_CHARGE = registerParticle("return_charge", FabricParticleTypes.simple());

    /**
     * Returns the result of method_10230, so the field holds the registered instance.
     */
    private static class_2400 registerParticle(String name, class_2400 particleType) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("fullyenchanced", name), particleType);
    }

    public static void registerParticles() {
        FullyEnchanced.LOGGER.info("Registering Particles for fullyenchanced");
    }
}
