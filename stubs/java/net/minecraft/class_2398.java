// Stand-in for Minecraft 1.21.1's ParticleTypes (class_2398): the particle types the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11214 = new Named("portal");
    public static final class_2400 field_11215 = new Named("enchant");
    public static final class_2400 field_11207 = new Named("end_rod");

    private static final class Named extends class_2400 {
        private final String name;

        Named(String name) {
            super(false);
            this.name = name;
        }

        @Override
        public String toString() {
            return "minecraft:" + name;
        }
    }
}
