// Stand-in for Minecraft's VertexConsumerProvider (class_4597): hands out a vertex buffer for a render layer.
package net.minecraft;

public interface class_4597 {
    class_4588 method_73477(class_12249 layer);

    class class_4598 implements class_4597 {
        @Override
        public class_4588 method_73477(class_12249 layer) {
            class_310.print("world texture " + class_310.shown(layer.texture()));
            return new class_4588();
        }
    }
}
