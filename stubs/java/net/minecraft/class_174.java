// Stand-in for Minecraft 1.21.1's Criteria (class_174): the advancement triggers the mod fires.
package net.minecraft;

public class class_174 {
    public static final class_2030 field_1181 = new class_2030();
}
