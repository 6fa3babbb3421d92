// Stand-in for Minecraft 1.21.1's Formatting (class_124): the colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1074,
    field_1077,
    field_1079,
    field_1065,
    field_1080,
    field_1063,
    field_1060,
    field_1061,
    field_1055
}
