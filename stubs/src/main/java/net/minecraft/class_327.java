// Stand-in for Minecraft's TextRenderer (class_327): a fixed 6-pixel font; world text is printed.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }

    /**
     * Shadow, layer type, background colour and light are ignored here, while Minecraft's
     * TextRenderer uses each of them when drawing.
     */
    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        Vector3f at = matrix.transformPosition(x, y, 0, new Vector3f());
        class_310.print("world text \"" + text + "\" " + class_310.num(at.x) + " " + class_310.num(at.y) + " "
                + class_310.num(at.z) + " color " + class_310.hex(color));
    }

    public enum class_6415 {
        field_33993
    }
}
