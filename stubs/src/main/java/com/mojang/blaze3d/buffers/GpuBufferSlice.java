// Stand-in for Blaze3D's GpuBufferSlice: a type the world renderer hands on, nothing more.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
