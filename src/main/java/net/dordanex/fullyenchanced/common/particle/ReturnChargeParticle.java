/*
 * Client particle built by its nested factory at the spawn position, passing only the X velocity
 * as the speed argument, along with the factory's sprite provider. The constructor then overwrites
 * four inherited fields and picks a sprite from the same provider.
 */
package net.dordanex.fullyenchanced.common.particle;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_691;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class ReturnChargeParticle extends class_691 {
    public ReturnChargeParticle(class_638 clientWorld, double x, double y, double z, double speed, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, speed, spriteProvider);

        // These assignments run after super, so they replace whatever the superclass constructor
        // stored in these four fields.
        this.field_28786 = 0.0f;
        this.field_3861 = 1.0f;
        this.field_3842 = 1.0f;
        this.field_3859 = 1.0f;

        method_18142(spriteProvider);
    }

    /**
     * One factory keeps one sprite provider and hands it to every particle it creates.
     */
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 simpleParticleType, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // velocityY and velocityZ are dropped here; only velocityX reaches the constructor as
            // speed.
            return new ReturnChargeParticle(clientWorld, x, y, z, velocityX, this.spriteProvider);
        }
    }
}
