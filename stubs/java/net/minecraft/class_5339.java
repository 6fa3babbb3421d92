// Stand-in for Minecraft 1.21.1's LootFunctionType (class_5339): the codec of a loot function.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public record class_5339<T extends class_120>(MapCodec<T> comp_1913) {
}
