// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): where the local player's attacks go.
package net.minecraft;

public class class_636 {
    /** The server resolves the attack; the client side has nothing more to do here. */
    public void method_2918(class_1657 player, class_1297 target) {
    }
}
