/*
 * Plays a given sound once through client.method_1483(), as a class_1109 built from the sound's
 * comp_3319(), the fixed category class_3419.field_15250 and the caller's volume and pitch. The
 * one-argument overload passes 1.0 for both.
 */
package com.prirenex.comboplus.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class ClientComboManager {
    public static void playSound(class_3414 sound, float volume, float pitch) {
        class_310 client = class_310.method_1551();
        // Returns without playing anything while client.field_1724 is null, so callers need not
        // check it themselves.
        if (client.field_1724 == null) return;
        client.method_1483().method_4873(new class_1109(
                sound.comp_3319(), class_3419.field_15250,
                volume, pitch, class_1113.method_43221(),
                false, 0, class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true));
    }

    public static void playSound(class_3414 sound) {
        playSound(sound, 1.0f, 1.0f);
    }
}
