// Stand-in for Enchancement's client initializer: the Slam key binding.
package moriyashiine.enchancement.client;

import net.minecraft.class_304;

public class EnchancementClient {
    /** Bound to Z (GLFW_KEY_Z = 90) by default. */
    public static final class_304 SLAM_KEYBINDING = new class_304("key.enchancement.slam", 90, "key.categories.enchancement");
}
