package com.prirenex.comboplus.data;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Defines data for a combo milestone reached at a specific combo count.
 *
 * @param count The combo count that triggers this milestone.
 * @param title A descriptive title for the milestone.
 * @param soundId The sound ID associated with the milestone.
 * @param texture The {@link class_2960} of the texture used in the HUD-rendered milestone display.
 * @param text The text shown for the milestone when rendering with the font.
 * @param color The RGB color of the milestone text.
 */
@Environment(EnvType.CLIENT)
public record MilestoneData(int count, String title, String soundId, class_2960 texture, String text, int color) {}
