// Stand-in for Minecraft's RenderTickCounter (class_9779): how far the current frame is between two ticks.
package net.minecraft;

public class class_9779 {
    private long lastTick = System.currentTimeMillis();
    private float tickProgress;

    public float method_60637(boolean ignoreFreeze) {
        return tickProgress;
    }

    void tick() {
        lastTick = System.currentTimeMillis();
    }

    /** A tick lasts 50 ms; a frame later than that is drawn at the next tick's state. */
    void beginFrame() {
        tickProgress = Math.min(1.0f, (System.currentTimeMillis() - lastTick) / 50.0f);
    }
}
