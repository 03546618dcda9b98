package com.prirenex.comboplus.render;

import com.prirenex.comboplus.ComboManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Handles the world-space rendering of floating "hit" judgments.
 * <p>
 * Each judgment drifts away from its spawn point, always faces the camera,
 * and uses a pop-in scale animation and fade-out.
 * </p>
 */
@Environment(EnvType.CLIENT)
public class JudgmentRenderer {
    /** List of currently active world judgments. */
    private static final List<WorldJudgment> activeJudgments = new ArrayList<>();
    private static final Random RANDOM = new Random();

    /** Registration hook; currently does nothing. */
    public static void register() {}

    /**
     * Adds a new judgment at the specified world coordinates.
     *
     * @param x World X coordinate.
     * @param y World Y coordinate.
     * @param z World Z coordinate.
     * @param texture The texture to display (if not in font mode).
     * @param text The text to display (if in font mode).
     * @param color The RGB color of the judgment text.
     */
    public static void addJudgment(double x, double y, double z, class_2960 texture, String text, int color) {
        // A new judgment starts at age 0, and tick removes it once it reaches 32 ticks.
        activeJudgments.add(new WorldJudgment(x, y, z, texture, text, color));
    }

    /**
     * Main rendering method called every frame from the world renderer.
     *
     * @param tickDelta Partial tick delta for interpolation.
     * @param camera The current camera state.
     * @param matrices Matrix stack for 3D transformations.
     * @param vertexConsumers Vertex buffer provider.
     */
    public static void render(float tickDelta, class_4184 camera, class_4587 matrices,
            class_4597 vertexConsumers) {
        if (activeJudgments.isEmpty())
            return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        /* Get camera position for relative coordinate calculations. */
        double camX = camera.method_71156().field_1352;
        double camY = camera.method_71156().field_1351;
        double camZ = camera.method_71156().field_1350;

        boolean useFont = ComboManager.getInstance().isUseMinecraftFont();
        float managerScale = ComboManager.getInstance().getJudgmentScale();

        // Nothing may add to or remove from the list while this loop runs, or the iterator throws.
        for (WorldJudgment j : activeJudgments) {
            matrices.method_22903();

            float ageTicks = j.age + tickDelta;
            // age counts whole ticks and tickDelta the fraction since the last one. For example,
            // age 16 with delta 0.5 gives 16.5 / 32, about 0.52.
            float lifePercent = ageTicks / j.maxAge;

            /* Fade out starting at 60% of its lifetime. */
            float alpha = lifePercent > 0.6f ? 1.0f - (lifePercent - 0.6f) / 0.4f : 1.0f;
            // At lifePercent 0.5 the size is 0.13 * 1.46, about 0.19 times the configured scale.
            // At 1.0 it is still 1.11x the base size, so judgments disappear by fading rather than
            // by shrinking.
            float scale = 0.13f * managerScale;

            /*
             * Pop-in animation: grow to large, hold, then shrink.
             */
            if (lifePercent < 0.12f) {
                /* Pop-in: rapid growth from 0 to 1.6x scale. */
                scale *= (lifePercent / 0.12f) * 1.6f;
            } else if (lifePercent < 0.3f) {
                /* Hold at peak scale. */
                scale *= 1.6f;
            } else {
                /* Shrink gradually from the peak. */
                scale *= 1.6f - (lifePercent - 0.3f) * 0.7f;
            }

            /* Smoothly interpolate position between ticks. */
            double renderX = j.prevX + (j.x - j.prevX) * tickDelta;
            double renderY = j.prevY + (j.y - j.prevY) * tickDelta;
            double renderZ = j.prevZ + (j.z - j.prevZ) * tickDelta;

            // Offsets are taken from the camera before the cast to float, which keeps the values
            // small far from the world origin.
            matrices.method_46416((float) (renderX - camX), (float) (renderY - camY), (float) (renderZ - camZ));
            /* Billboarding: always face the camera. */
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));

            matrices.method_22905(scale, scale, scale);

            int alphaInt = (int) (alpha * 255);
            int light = 0x00F000F0; // Full brightness light value

            if (useFont) {
                /* Render as text in 3D space. */
                matrices.method_22903();
                matrices.method_22905(-0.25f, -0.25f, 0.25f); // Flip and scale text down

                class_4587.class_4665 entry = matrices.method_23760();
                Matrix4f model = entry.method_23761();
                // Halving the width centres the string on the judgment point, and -4 raises it by
                // 4 font units.
                float w = client.field_1772.method_1727(j.text);
                int color = (alphaInt << 24) | (j.color & 0xFFFFFF);

                /* Draw the text with a shadow and no background. */
                client.field_1772.method_27521(j.text, -w / 2.0f, -4.0f, color,
                        true, model, vertexConsumers, class_327.class_6415.field_33993, 0, light);

                matrices.method_22909();
            } else {
                /* Render the judgment as a textured world-space quad. */
                class_4587.class_4665 entry = matrices.method_23760();
                Matrix4f model = entry.method_23761();
                class_4588 buffer = vertexConsumers.method_73477(class_12249.method_76000(j.texture));
                int color = (alphaInt << 24) | 0xFFFFFF;

                /* Judgment images are 5.7037 units wide and 1 unit tall. */
                float width = 5.7037f;
                float height = 1.0f;

                // Each corner's UV is tied to its position: -x gets U 1, +x gets U 0, -y gets V 1
                // and +y gets V 0. Keep these matched when editing any corner.
                buffer.method_22918(model, -width / 2.0f, -height / 2.0f, 0).method_39415(color).method_22913(1, 1)
                        .method_22922(class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
                buffer.method_22918(model, width / 2.0f, -height / 2.0f, 0).method_39415(color).method_22913(0, 1)
                        .method_22922(class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
                buffer.method_22918(model, width / 2.0f, height / 2.0f, 0).method_39415(color).method_22913(0, 0)
                        .method_22922(class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
                buffer.method_22918(model, -width / 2.0f, height / 2.0f, 0).method_39415(color).method_22913(1, 0)
                        .method_22922(class_4608.field_21444).method_60803(light).method_22914(0, 0, -1);
            }

            matrices.method_22909();
        }
    }

    /** Updates the lifetime and physics of all active judgments. */
    public static void tick() {
        // Removing through the iterator drops dead judgments without a
        // ConcurrentModificationException.
        Iterator<WorldJudgment> it = activeJudgments.iterator();
        while (it.hasNext()) {
            WorldJudgment j = it.next();
            j.update();
            // Checked after update, so a judgment is removed on the tick its age reaches 32, after
            // 32 moves.
            if (j.isDead())
                it.remove();
        }
    }

    /**
     * Represents a single floating hit judgment.
     */
    @Environment(EnvType.CLIENT)
    private static class WorldJudgment {
        double x, y, z;
        double prevX, prevY, prevZ;
        double velX, velY, velZ;
        final class_2960 texture;
        final String text;
        final int color;
        int age = 0;
        final int maxAge = 32;

        /**
         * Creates a new judgment with randomized initial velocity.
         */
        WorldJudgment(double x, double y, double z, class_2960 texture, String text, int color) {
            // Setting prev equal to the current position means the first frame is drawn at the
            // spawn point with no jump.
            this.prevX = this.x = x;
            this.prevY = this.y = y;
            this.prevZ = this.z = z;
            this.texture = texture;
            this.text = text;
            this.color = color;

            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // Horizontal speed is 0.05 to 0.15 per tick in a random direction and the vertical
            // launch is 0.1 to 0.2; both are scaled by the configured distance.
            double speed = 0.05 + RANDOM.nextDouble() * 0.1;
            float distanceMultiplier = ComboManager.getInstance().getJudgmentDistance();
            velX = Math.cos(angle) * speed * distanceMultiplier;
            velZ = Math.sin(angle) * speed * distanceMultiplier;
            velY = (0.1 + RANDOM.nextDouble() * 0.1) * distanceMultiplier;
        }

        /** Moves the judgment and applies drag. */
        void update() {
            prevX = x;
            prevY = y;
            prevZ = z;
            x += velX;
            y += velY;
            z += velZ;

            /* Horizontal drag. */
            velX *= 0.9;
            // Horizontal velocity loses 10% per tick; after 12 ticks about 28% remains.
            velZ *= 0.9;

            /* Upward drift after initial pop. */
            if (age < 12) {
                // Applies on ticks 0 through 11; a 0.15 launch has slowed to about 0.071 by the
                // end of them.
                velY *= 0.94; /* Decelerate launch. */
            } else {
                // From tick 12 on, the vertical speed is fixed and ignores the distance
                // multiplier.
                velY = 0.025; /* Constant slow upward drift. */
            }

            age++;
        }

        boolean isDead() {
            return age >= maxAge;
        }
    }
}
