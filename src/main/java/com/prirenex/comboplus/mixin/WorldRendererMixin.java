package com.prirenex.comboplus.mixin;

import com.prirenex.comboplus.render.JudgmentRenderer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9922;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_761} (the world renderer) to inject the {@link JudgmentRenderer}
 * into the world render cycle, so floating judgments are drawn in world space.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class WorldRendererMixin {
    /**
     * Injected at the start of the {@code method_22710} (render) method of the world renderer.
     *
     * @param allocator The render buffer allocator.
     * @param tickCounter Tick counter used for partial ticks and timing.
     * @param renderBlockOutline Whether the block outline should be rendered.
     * @param camera The player's camera state.
     * @param modelViewMatrix The model-view matrix.
     * @param projectionMatrix The projection matrix.
     * @param positionMatrix The position matrix.
     * @param bufferSlice Buffer slice for frame rendering.
     * @param fogColor The color of the fog.
     * @param fogRender Whether fog should be rendered.
     * @param ci Callback information.
     */
    @Inject(method = "method_22710", at = @At("HEAD"))
    private void onRender(class_9922 allocator, class_9779 tickCounter, 
                          boolean renderBlockOutline, class_4184 camera, 
                          Matrix4f modelViewMatrix, Matrix4f projectionMatrix, Matrix4f positionMatrix,
                          GpuBufferSlice bufferSlice, Vector4f fogColor, boolean fogRender,
                          CallbackInfo ci) {
        /* Calculate partial tick delta for smooth motion in world space. */
        float delta = tickCounter.method_60637(true);
        // A new stack is made every frame, so each judgment's transform starts from identity and
        // depends only on its offset from the camera.
        class_4587 matrices = new class_4587();
        // Because this injection runs at HEAD, these vertices are queued before the rest of this
        // render call runs, into a buffer source taken from the client rather than one owned here.
        class_4597.class_4598 consumers = class_310.method_1551().method_22940().method_23000();
        // Runs every frame, but the renderer returns at once when no judgments are active, so an
        // idle call costs little.
        JudgmentRenderer.render(delta, camera, matrices, consumers);
    }
}
