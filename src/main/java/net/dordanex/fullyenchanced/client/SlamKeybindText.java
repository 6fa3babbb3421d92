/*
 * Builds a text from enchancement's slam keybinding, styled with class_124.field_1065. It is
 * rebuilt on every call rather than cached, so each call reads the keybinding again.
 */
package net.dordanex.fullyenchanced.client;

import moriyashiine.enchancement.client.EnchancementClient;

import net.minecraft.class_124;
import net.minecraft.class_5250;

public class SlamKeybindText {
    public static class_5250 getText() {
        return EnchancementClient.SLAM_KEYBINDING.method_16007().method_27661().method_27692(class_124.field_1065);
    }
}
