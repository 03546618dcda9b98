/*
 * Registers seven key bindings under one shared category and polls them at the end of every client
 * tick. Six keys toggle a ComboManager setting and then report the new state above the hotbar
 * through sendToggleMessage. The seventh opens ComboConfigScreen. The key fields are written once
 * by register and are read by the tick listener, so register must run before the first tick that
 * uses them.
 */
package com.prirenex.comboplus.client;

import com.prirenex.comboplus.ComboManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ComboHotkey {
    /**
     * One category object shared by every binding made in registerKey.
     */
    private static final class_304.class_11900 COMBO_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("comboplus", "category"));

    private static class_304 toggleModKey;
    private static class_304 toggleUiKey;
    private static class_304 toggleSoundKey;
    private static class_304 toggleNumberKey;
    private static class_304 togglePerfectKey;
    private static class_304 toggleSimpleKey;
    private static class_304 openGuiKey;

    public static void register() {
        // Default keys are raw int codes passed as they stand. Registering them in this order does
        // not affect the order in which the tick handler processes them.
        toggleModKey = registerKey("key.comboplus.toggle_mod", 92);
        toggleNumberKey = registerKey("key.comboplus.toggle_number_ui", 91);
        togglePerfectKey = registerKey("key.comboplus.toggle_perfect", 93);
        toggleSoundKey = registerKey("key.comboplus.toggle_sound", 59);
        toggleUiKey = registerKey("key.comboplus.toggle_ui", 39);
        toggleSimpleKey = registerKey("key.comboplus.toggle_simple", 44);
        openGuiKey = registerKey("key.comboplus.open_gui", 46);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop runs the body once for each time method_1436 returns true, so several
            // presses reported in one tick each cause a toggle. Handling order is mod, ui, sound,
            // number, perfect, simple, then the GUI.
            while (toggleModKey.method_1436()) {
                ComboManager.getInstance().toggleMod();
                sendToggleMessage("", ComboManager.getInstance().isModEnabled());
            }
            while (toggleUiKey.method_1436()) {
                ComboManager.getInstance().toggleUI();
                sendToggleMessage("ui", ComboManager.getInstance().isUiEnabled());
            }
            while (toggleSoundKey.method_1436()) {
                ComboManager.getInstance().toggleSound();
                sendToggleMessage("sound", ComboManager.getInstance().isSoundEnabled());
            }
            while (toggleNumberKey.method_1436()) {
                ComboManager.getInstance().toggleNumberUI();
                sendToggleMessage("number ui", ComboManager.getInstance().isNumberUiEnabled());
            }
            while (togglePerfectKey.method_1436()) {
                ComboManager.getInstance().togglePerfect();
                sendToggleMessage("perfect hit", ComboManager.getInstance().isPerfectEnabled());
            }
            while (toggleSimpleKey.method_1436()) {
                ComboManager.getInstance().toggleSimple();
                sendToggleMessage("simple mode", ComboManager.getInstance().isSimpleMode());
            }
            while (openGuiKey.method_1436()) {
                // Presses are consumed even when client.field_1755 is not null, and in that case
                // the screen is not opened. Pressing the key while another screen is shown is
                // therefore dropped rather than deferred.
                if (client.field_1755 == null) {
                    client.method_1507(new ComboConfigScreen(null));
                }
            }
        });
    }

    /**
     * The message is only sent when client.field_1724 exists, but the toggle has already happened
     * either way. Passing true to method_7353 selects that method's alternate display mode instead
     * of the default one. The text format matches ComboCommands.createFeedback.
     */
    private static void sendToggleMessage(String feature, boolean state) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            String prefix = "comboplus" + (feature.isEmpty() ? "" : " " + feature) + " is ";
            class_2561 message = class_2561.method_43470(prefix).method_27692(class_124.field_1068)
                    .method_10852(class_2561.method_43470(state ? "on" : "off")
                            .method_27692(state ? class_124.field_1060 : class_124.field_1061));
            client.field_1724.method_7353(message, true);
        }
    }

    /**
     * Wraps each binding with class_3675.class_307.field_1668 as the input type, then hands it to
     * KeyBindingHelper, which returns the binding that gets polled.
     */
    private static class_304 registerKey(String translationKey, int defaultKey) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                translationKey,
                class_3675.class_307.field_1668,
                defaultKey,
                COMBO_CATEGORY
        ));
    }
}
