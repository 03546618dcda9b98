// Stand-in for Fabric API's KeyBindingHelper: adds a key binding to the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310.KEY_BINDINGS.add(keyBinding);
        class_310.print("key binding registered " + keyBinding.translationKey + " (key " + keyBinding.code + ")");
        return keyBinding;
    }
}
