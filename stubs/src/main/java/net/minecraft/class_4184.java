// Stand-in for Minecraft's Camera (class_4184): at the eyes of the entity it follows, looking where it looks.
package net.minecraft;

public class class_4184 {
    private final class_1297 focused;

    public class_4184(class_1297 focused) {
        this.focused = focused;
    }

    public class_243 method_71156() {
        return new class_243(focused.method_23317(), focused.method_23320(), focused.method_23321());
    }

    public float method_19330() {
        return focused.yaw;
    }

    public float method_19329() {
        return focused.pitch;
    }
}
