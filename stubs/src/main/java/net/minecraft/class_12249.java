// Stand-in for Minecraft's render layers (class_12249): a textured layer for a texture id.
package net.minecraft;

public record class_12249(class_2960 texture) {
    public static class_12249 method_76000(class_2960 texture) {
        return new class_12249(texture);
    }
}
