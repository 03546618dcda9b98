/*
 * Client entrypoint that wires the mod together: commands and hotkeys first, then
 * JudgmentRenderer's own registration, a per-tick call to its tick, and a world-render hook that
 * calls its render. Last, it creates one ComboUI instance and registers its onHudRender method as
 * a HUD callback.
 */
package com.prirenex.comboplus.client;

import com.prirenex.comboplus.render.ComboUI;
import com.prirenex.comboplus.render.JudgmentRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ComboPlusClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ComboCommands.register();
        ComboHotkey.register();

        JudgmentRenderer.register();
        // The render hook below only draws, so any per-tick changes to JudgmentRenderer state are
        // driven by this listener.
        ClientTickEvents.END_CLIENT_TICK.register(client -> JudgmentRenderer.tick());

        // Draws during BEFORE_TRANSLUCENT using the event's matrices and consumers. The first
        // argument comes from client.method_61966().method_60637(true) and the second from
        // client.field_1773.method_19418().
        WorldRenderEvents.BEFORE_TRANSLUCENT.register(context -> {
            class_310 client = class_310.method_1551();
            JudgmentRenderer.render(
                    client.method_61966().method_60637(true),
                    client.field_1773.method_19418(),
                    context.matrices(),
                    context.consumers()
            );
        });

        // Only this one ComboUI object exists, and its state lasts for as long as the HUD callback
        // keeps it.
        ComboUI comboUI = new ComboUI();

        HudRenderCallback.EVENT.register(comboUI::onHudRender);
    }
}
