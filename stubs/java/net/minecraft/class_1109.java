// Stand-in for Minecraft 1.21.1's PositionedSoundInstance (class_1109): a sound with pitch and volume.
package net.minecraft;

/**
 * Records compare by value; Minecraft compares sound instances by identity.
 */
public record class_1109(class_2960 id, float pitch, float volume) implements class_1113 {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound.id(), pitch, volume);
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound.comp_349().id(), pitch, 0.25F);
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }
}
