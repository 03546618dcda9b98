// Stand-in for Minecraft's PlayerEntity (class_1657): attack cooldown and messages.
package net.minecraft;

public class class_1657 extends class_1309 {
    public float attackCooldownProgress = 1.0f;

    public class_1657(class_1937 world) {
        super(world);
    }

    public float method_7261(float baseTime) {
        return attackCooldownProgress;
    }

    /** An overlay message goes to the action bar, any other to the chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.print((overlay ? "actionbar " : "chat ") + message);
    }
}
