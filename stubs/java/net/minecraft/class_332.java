// Stand-in for Minecraft 1.21.1's DrawContext (class_332): records what is drawn instead of rendering it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    /**
     * Transforms pushed here change no recorded coordinates, though the game applies them to every
     * draw.
     */
    public class_4587 method_51448() {
        return matrices;
    }

    public class_4597.class_4598 method_51450() {
        return vertexConsumers;
    }

    /**
     * Empty, whereas the game's draws its buffered vertices here.
     */
    public void method_51452() {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("texture " + texture + " " + x + "," + y + " " + width + "x" + height + " uv " + u + "," + v);
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        drawn.add("sprite " + sprite + " " + x + "," + y + " " + width + "x" + height);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners are kept as given, whereas the game's fill swaps them so either order covers one
        // rectangle.
        drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text.getString() + "\" " + x + "," + y + " " + Integer.toHexString(color) + " " + text.method_10866().formattings());
        return x + textRenderer.method_27525(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        drawn.add("tooltip " + lines.stream().map(class_2561::getString).toList() + " " + x + "," + y);
    }

    public void method_51438(class_327 textRenderer, class_2561 line, int x, int y) {
        method_51434(textRenderer, List.of(line), x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + stack + " " + x + "," + y);
    }

    public void method_51445(class_1799 stack, int x, int y) {
        method_51427(stack, x, y);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        drawn.add("scissor " + x1 + "," + y1 + " " + x2 + "," + y2);
    }

    public void method_44380() {
        drawn.add("scissor off");
    }
}
