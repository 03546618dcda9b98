// Stand-in for Minecraft's WorldRenderer (class_761): draws the world each frame; the stand-in world has nothing of its own to draw.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_761 {
    public void method_22710(class_9922 allocator, class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera,
            Matrix4f positionMatrix, Matrix4f modelViewMatrix, Matrix4f projectionMatrix, GpuBufferSlice fogBuffer,
            Vector4f fogColor, boolean renderSky) {
    }
}
