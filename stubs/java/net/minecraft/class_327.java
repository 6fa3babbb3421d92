// Stand-in for Minecraft 1.21.1's TextRenderer (class_327): a fixed 6-pixel advance per character.
package net.minecraft;

public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }

    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }
}
