// Stand-in for Minecraft's DrawContext (class_332): draws HUD text and textures by printing them, after its matrix.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        method_51433(textRenderer, text, x, y, color, true);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        class_310.print("hud text \"" + text + "\" x " + class_310.num(at.x) + " y " + class_310.num(at.y) + " scale "
                + class_310.num(matrices.m00) + " color " + class_310.hex(color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_25303(textRenderer, s, centerX - textRenderer.method_1727(s) / 2, y, color);
    }

    /**
     * The pipeline, u, v, region and texture sizes are ignored here, unlike Minecraft, which
     * samples only that region of the texture.
     */
    public void method_25293(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        Vector2f size = matrices.transformDirection(width, height, new Vector2f());
        class_310.print("hud texture " + class_310.shown(texture) + " x " + class_310.num(at.x) + " y "
                + class_310.num(at.y) + " w " + class_310.num(size.x) + " h " + class_310.num(size.y) + " color "
                + class_310.hex(color));
    }
}
