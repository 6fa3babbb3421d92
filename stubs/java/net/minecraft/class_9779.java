// Stand-in for Minecraft 1.21.1's RenderTickCounter (class_9779): frames fall on whole ticks.
package net.minecraft;

public class class_9779 {
    public float method_60637(boolean ignoreFreeze) {
        // Always 0 here; Minecraft returns the fraction of a tick passed since the last one.
        return 0.0F;
    }
}
