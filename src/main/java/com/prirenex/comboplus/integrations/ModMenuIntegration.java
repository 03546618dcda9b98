package com.prirenex.comboplus.integrations;

import com.prirenex.comboplus.client.ComboConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Implements Mod Menu API to provide a configuration screen for Combo+.
 * When Mod Menu is installed, clicking the "Config" button for Combo+ will open
 * the {@link ComboConfigScreen}.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference works as the factory only because ComboConfigScreen accepts
        // the parent screen Mod Menu passes in.
        return ComboConfigScreen::new;
    }
}
