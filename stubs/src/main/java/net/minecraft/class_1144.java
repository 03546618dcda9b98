// Stand-in for Minecraft's SoundManager (class_1144): plays a sound by printing it.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class class_1144 {
    public void method_4873(class_1113 sound) {
        // Only a class_1109 passes this cast, where Minecraft's sound manager plays any sound
        // instance.
        class_1109 s = (class_1109) sound;
        class_310.print("sound " + s.id + (hasFiles(s.id) ? "" : " (missing)") + " volume " + s.volume + " pitch " + s.pitch);
    }

    /** Whether the namespace's sounds.json names the event and every file it lists is among the assets. */
    private static boolean hasFiles(class_2960 id) {
        URL json = class_310.asset(id.namespace(), "sounds.json");
        if (json == null)
            return false;
        try (Reader in = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
            JsonObject event = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject(id.path());
            if (event == null)
                return false;
            for (JsonElement file : event.getAsJsonArray("sounds")) {
                String[] name = file.getAsString().split(":", 2);
                if (class_310.asset(name[0], "sounds/" + name[1] + ".ogg") == null)
                    return false;
            }
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
