// Stand-in for Minecraft's SoundInstance (class_1113): a sound to play, and its attenuation types.
package net.minecraft;

import java.util.Random;

public interface class_1113 {
    static Random method_43221() {
        return new Random();
    }

    enum class_1114 {
        field_5478
    }
}
