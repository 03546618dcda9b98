// Stand-in for Minecraft's Screen (class_437): a titled screen holding buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected class_310 field_22787;
    protected class_327 field_22793;
    final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    /**
     * Only the buttons are drawn here, unlike Minecraft's Screen, which also renders its
     * background and other drawables.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        buttons.forEach(class_4185::render);
    }
}
