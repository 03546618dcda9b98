// Stand-in for Minecraft's VertexConsumer (class_4588): prints each vertex once its last element, the normal, is given.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    private final Vector3f position = new Vector3f();
    private int color;
    private float u, v;

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, position);
        return this;
    }

    public class_4588 method_39415(int color) {
        this.color = color;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /**
     * Overlay and light are dropped by this stub, so neither appears in the printed vertex.
     */
    public class_4588 method_22922(int overlay) {
        return this;
    }

    public class_4588 method_60803(int light) {
        return this;
    }

    /**
     * The normal's own values are ignored here; only its call ends and prints the vertex.
     */
    public class_4588 method_22914(float x, float y, float z) {
        class_310.print("world vertex " + class_310.num(position.x) + " " + class_310.num(position.y) + " "
                + class_310.num(position.z) + " color " + class_310.hex(color) + " uv " + class_310.num(u) + " "
                + class_310.num(v));
        return this;
    }
}
