// Stand-in for Minecraft 1.21.1's SlotActionType (class_1713).
package net.minecraft;

/**
 * Only two of the game's seven action types.
 */
public enum class_1713 {
    field_7790,
    field_7794
}
