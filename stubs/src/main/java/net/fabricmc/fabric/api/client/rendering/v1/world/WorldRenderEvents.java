// Stand-in for Fabric API's WorldRenderEvents: BEFORE_TRANSLUCENT, fired while the world is drawn.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public final class WorldRenderEvents {
    public static final Event<BeforeTranslucent> BEFORE_TRANSLUCENT = new Event<>(listeners -> context -> {
        for (BeforeTranslucent listener : listeners)
            listener.beforeTranslucent(context);
    });

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface BeforeTranslucent {
        void beforeTranslucent(Context context);
    }

    /** What a listener draws with. */
    public record Context(class_4587 matrices, class_4597 consumers) {
    }
}
