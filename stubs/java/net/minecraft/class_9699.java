// Stand-in for Minecraft 1.21.1's EnchantmentEffectContext (class_9699): the stack and slot an effect comes from.
package net.minecraft;

/**
 * Minecraft's context also carries a callback for when the item breaks.
 */
public record class_9699(class_1799 comp_2682, class_1304 comp_2683, class_1309 comp_2684) {
}
