package com.prirenex.comboplus.render;

import com.prirenex.comboplus.ComboManager;
import com.prirenex.comboplus.data.MilestoneData;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Handles the rendering of the Combo+ user interface elements on the player's HUD.
 * <p>
 * This class implements {@link HudRenderCallback} to draw the combo count,
 * milestone displays, and various visual effects like "grass overlays." It has
 * two main rendering modes:
 * </p>
 * <ul>
 * <li><b>Simple Mode:</b> A "Combo: N" line near the bottom of the screen
 * with pulsing and rainbow color effects.</li>
 * <li><b>Default Mode:</b> A popping combo count in the middle of the screen,
 * drawn either with the Minecraft font or with custom image-based digits.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public class ComboUI implements HudRenderCallback {
    /** Image-based textures for combo digits 0-9. */
    private static final class_2960[] NUMBER_TEXTURES = new class_2960[10];
    /** Texture for the "grass" overlay that appears at high combo counts. */
    private static final class_2960 GRASS_TEXTURE = class_2960.method_60655("comboplus", "textures/gui/grass.png");

    /** The visual widths of each digit in the source textures (used for centered rendering). */
    private static final int[] NUMBER_WIDTHS = {50, 39, 48, 45, 49, 47, 45, 43, 49, 45};
    /** The visual height of the digit textures. */
    private static final int NUMBER_HEIGHT = 61;

    static {
        // Each index matches its digit value, and both render loops use the digit directly as the
        // array index.
        for (int i = 0; i < 10; i++) {
            NUMBER_TEXTURES[i] = class_2960.method_60655("comboplus", "textures/gui/numbers/" + i + ".png");
        }
    }

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        this.onHudRender(context, tickCounter.method_60637(true));
    }

    private void onHudRender(class_332 context, float tickDelta) {
        /* Check global and UI enable states from the config. */
        ComboManager manager = ComboManager.getInstance();
        if (!manager.isModEnabled() || !manager.isUiEnabled())
            return;

        int combo = manager.getComboCount();
        /* Only render the UI if the combo is at least 3 hits. */
        if (combo < 3)
            return;

        class_310 client = class_310.method_1551();
        /* Don't render the UI if the user is in the F1 (HUD hidden) mode. */
        if (client.field_1690.field_1842)
            return;

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        long elapsed = System.currentTimeMillis() - manager.getLastHitTime();
        /* The UI disappears 2 seconds after the last hit. */
        if (elapsed > 2000)
            return;

        /* Handle alpha fade-out between 1.5s and 2s. */
        float alpha = elapsed > 1500 ? 1.0f - (elapsed - 1500) / 500.0f : 1.0f;
        int alphaInt = (int) (alpha * 255);
        // Alpha goes in the top byte over white. For example, 1750 ms after a hit alpha is 0.5 and
        // alphaInt is 127, giving 0x7FFFFFFF.
        int baseColor = (alphaInt << 24) | 0xFFFFFF;

        float msScale = manager.getMilestoneScale();

        if (manager.isSimpleMode()) {
            /* --- Simple Mode Rendering --- */
            long time = System.currentTimeMillis();
            /* Subtle pulse effect for 25+ combos. */
            float pulse = (float) Math.sin(time / 150.0);
            float simpleScale = 1.0f;
            if (combo >= 25)
                simpleScale += pulse * 0.1f;
            if (elapsed < 150) {
                // Adds up to 0.2 scale right after a hit, falling linearly to 0 at 150 ms; at 75
                // ms it adds 0.1.
                simpleScale += 0.2f * (1.0f - elapsed / 150.0f);
            }

            /* Rainbow cycling text color for 10+ combos in simple mode. */
            float hue = (time % 3000L) / 3000.0f;
            int flashyColor = Color.HSBtoRGB(hue, 0.6f, 1.0f);
            // Below 10 the text is plain white; the rainbow keeps only the hue's RGB and reuses
            // the fade alpha.
            int textColor = (combo >= 10) ? (alphaInt << 24) | (flashyColor & 0xFFFFFF) : baseColor;

            String simpleText = "Combo: " + combo;
            int textWidth = client.field_1772.method_1727(simpleText);

            context.method_51448().pushMatrix();
            // Anchored 65 pixels above the bottom and centred horizontally; the text is drawn at
            // -textWidth / 2 after scaling, so it grows about its centre.
            context.method_51448().translate((float) (width / 2.0), height - 65);
            context.method_51448().scale(simpleScale, simpleScale);
            context.method_25303(client.field_1772, simpleText, -textWidth / 2, 0, textColor);

            MilestoneData activeMilestone = null;
            int maxCount = -1;
            // Iteration order does not matter, because the highest count not above the combo wins;
            // on equal counts the first one seen is kept.
            for (MilestoneData data : manager.getMilestones().values()) {
                /* Find the highest reached milestone to display its text. */
                if (combo >= data.count() && data.count() > maxCount) {
                    maxCount = data.count();
                    activeMilestone = data;
                }
            }

            // The highest reached milestone is picked without regard to its text, so if that
            // milestone has null or empty text nothing is shown, even when a lower one has text.
            if (activeMilestone != null && !manager.isLostMilestoneStreak() && activeMilestone.text() != null
                    && !activeMilestone.text().isEmpty()) {
                /* Display the milestone text above the combo count. */
                String mText = activeMilestone.text();
                int mWidth = client.field_1772.method_1727(mText);
                int mColor = (alphaInt << 24) | (activeMilestone.color() & 0xFFFFFF);

                context.method_51448().pushMatrix();
                // This scale is applied on top of simpleScale, so the -12 offset below shrinks or
                // grows with both.
                float mScale = (0.8f + pulse * 0.05f) * msScale;
                context.method_51448().scale(mScale, mScale);
                context.method_25303(client.field_1772, mText, -mWidth / 2, -12, mColor);
                context.method_51448().popMatrix();
            }

            context.method_51448().popMatrix();
            return;
        }

        /* Popping effect for the combo count right after a hit. */
        float scale = elapsed < 200 ? 1.0f + (float) Math.sin(elapsed / 200.0 * Math.PI) * 0.15f : 1.0f;

        /* Slight upward drift over time. */
        float yMotion = -(elapsed / 15.0f);

        context.method_51448().pushMatrix();
        // Starts 50 pixels above the centre and drifts up 1 pixel per 15 ms; by the 2000 ms cutoff
        // it has moved about 133 pixels.
        context.method_51448().translate((float) (width / 2.0), (float) (height / 2.0 - 50 + yMotion));
        context.method_51448().scale(scale, scale);

        boolean useFont = manager.isUseMinecraftFont();
        final int gW = 160;
        final int gH = 80;

        /* At 1000+ combos, a grass overlay is drawn behind the number. */
        if (combo >= 1000) {
            // Drawn before the digits so it stays behind them, as a 160x80 image centred on the
            // origin.
            context.method_25293(class_10799.field_56883, GRASS_TEXTURE, -gW / 2, -gH / 2, 0, 0, gW, gH, gW, gH, gW, gH,
                    baseColor);
        }

        String comboStr = String.valueOf(combo);
        /* With Number UI off, the combo number itself is not drawn. */
        boolean showNumber = manager.isNumberUiEnabled();

        if (showNumber && useFont) {
            /* --- Minecraft Font Rendering --- */
            context.method_51448().pushMatrix();
            context.method_51448().scale(3.0f, 3.0f);
            int tw = client.field_1772.method_1727(comboStr);
            context.method_51433(client.field_1772, comboStr, -tw / 2, -4, baseColor, true);
            context.method_51448().popMatrix();
        } else if (showNumber) {
            /* --- Image-Based Digit Rendering --- */
            float uiScaleDown = 0.25f;
            int spacing = 2;
            int totalWidth = 0;

            /* Calculate total width of the number string for centering. */
            for (int i = 0; i < comboStr.length(); i++) {
                // Valid only for the characters 0 to 9; combo is at least 3 here, so the string
                // never holds a minus sign.
                int digit = Character.getNumericValue(comboStr.charAt(i));
                // Truncated at quarter scale. For example, digit 1 is 39 wide at source and is
                // drawn 9 pixels wide.
                int targetW = (int) (NUMBER_WIDTHS[digit] * uiScaleDown);
                totalWidth += targetW;
                // Spacing is added only between digits, matching the advance in the drawing loop,
                // whose final gap is never used.
                if (i < comboStr.length() - 1)
                    totalWidth += spacing;
            }

            int targetH = (int) (NUMBER_HEIGHT * uiScaleDown);
            int currentX = -totalWidth / 2;
            /* Render each digit individually. */
            for (int i = 0; i < comboStr.length(); i++) {
                int digit = Character.getNumericValue(comboStr.charAt(i));

                int sourceW = NUMBER_WIDTHS[digit];
                int targetW = (int) (sourceW * uiScaleDown);

                context.method_25293(class_10799.field_56883, NUMBER_TEXTURES[digit], currentX, 0, 0, 0, targetW, targetH,
                        sourceW, NUMBER_HEIGHT, sourceW, NUMBER_HEIGHT, baseColor);

                currentX += targetW + spacing;
            }
        }

        MilestoneData activeMilestone = null;
        int maxCount = -1;
        for (MilestoneData data : manager.getMilestones().values()) {
            /* Find the highest reached milestone that has a texture. */
            if (combo >= data.count() && data.count() > maxCount && data.texture() != null) {
                maxCount = data.count();
                activeMilestone = data;
            }
        }

        /* Draw milestone textures or text above the combo count. */
        if (activeMilestone != null && !manager.isLostMilestoneStreak()) {
            // In font mode, a textured milestone with null or empty text falls back to its
            // texture.
            if (useFont && activeMilestone.text() != null && !activeMilestone.text().isEmpty()) {
                /* Use text milestones if Minecraft font mode is on. */
                context.method_51448().pushMatrix();
                context.method_51448().scale(1.5f * msScale, 1.5f * msScale);
                int tw = client.field_1772.method_1727(activeMilestone.text());
                int textColor = (alphaInt << 24) | (activeMilestone.color() & 0xFFFFFF);
                context.method_51433(client.field_1772, activeMilestone.text(), -tw / 2, -18, textColor, true);
                context.method_51448().popMatrix();
            } else {
                /* Otherwise, render the milestone texture. */
                context.method_51448().pushMatrix();
                context.method_51448().scale(msScale, msScale);
                int mWidth = 128;
                int mHeight = 32;
                context.method_25293(class_10799.field_56883, activeMilestone.texture(), -mWidth / 2, -mHeight - 5, 0, 0,
                        mWidth, mHeight, mWidth, mHeight, mWidth, mHeight, baseColor);
                context.method_51448().popMatrix();
            }
        }

        context.method_51448().popMatrix();
    }
}
