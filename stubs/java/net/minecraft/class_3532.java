// Stand-in for Minecraft 1.21.1's MathHelper (class_3532): the helpers the mod calls.
package net.minecraft;

public class class_3532 {
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_22450(float value) {
        return value - (float) Math.floor(value);
    }
}
