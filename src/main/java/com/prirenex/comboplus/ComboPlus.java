/*
 * Mod entry point: on initialization it registers the sounds through SoundRegistry and logs one
 * line; MOD_ID is the namespace for ComboManager's texture ids.
 */
package com.prirenex.comboplus;

import com.prirenex.comboplus.util.SoundRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ComboPlus implements ModInitializer {
    public static final String MOD_ID = "comboplus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        SoundRegistry.initialize();
        LOGGER.info("ComboPlus Initialized!");
    }
}
