/*
 * Creates fourteen sound events under the "comboplus" namespace when the class loads. Each one is
 * handed to class_2378.method_10230 with class_7923.field_41172 and also kept in a map keyed by
 * name. initialize only triggers that loading, after which getEvent looks the events up by bare
 * name.
 */
package com.prirenex.comboplus.util;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class SoundRegistry {
    /**
     * Must be declared above the constants, since static initializers run in textual order and
     * register would otherwise put into a null map.
     */
    private static final Map<String, class_3414> SOUNDS = new HashMap<>();

    public static final class_3414 HIT_1 = register("hit_1");
    public static final class_3414 HIT_2 = register("hit_2");
    public static final class_3414 HIT_3 = register("hit_3");
    public static final class_3414 HIT_4 = register("hit_4");
    public static final class_3414 MILESTONE = register("milestone");
    public static final class_3414 PERFECT_HIT = register("perfect_hit");
    public static final class_3414 PERFECT_WORD = register("perfect_word");
    public static final class_3414 UNIQUE_1 = register("unique_1");
    public static final class_3414 UNIQUE_2 = register("unique_2");
    public static final class_3414 UNIQUE_3 = register("unique_3");
    public static final class_3414 UNIQUE_4 = register("unique_4");
    public static final class_3414 UNIQUE_5 = register("unique_5");
    public static final class_3414 UNIQUE_6 = register("unique_6");
    public static final class_3414 UNIQUE_7 = register("unique_7");

    private static class_3414 register(String name) {
        // For example, "hit_1" becomes the id comboplus:hit_1.
        class_2960 id = class_2960.method_60655("comboplus", name);
        class_3414 event = class_3414.method_47908(id);
        // A repeated name would overwrite the earlier map entry.
        SOUNDS.put(name, event);
        return class_2378.method_10230(class_7923.field_41172, id, event);
    }

    // Calling this loads the class, which registers the sounds above.
    public static void initialize() {
    }

    /**
     * @return the sound event associated with the given name, or null if not registered
     */
    public static class_3414 getEvent(String name) {
        // Keys are bare names such as "milestone", not namespaced ids.
        return SOUNDS.get(name);
    }
}
