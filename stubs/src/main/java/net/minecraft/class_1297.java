// Stand-in for Minecraft's Entity (class_1297): position, facing, movement flags and distance.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    public double x, y, z;
    public float yaw, pitch;
    public boolean onGround = true;
    public boolean sprinting;
    public boolean invulnerable;
    public double field_6017;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    /** A standing player's eyes are 1.62 above its feet. */
    public double method_23320() {
        return y + 1.62;
    }

    public double method_23321() {
        return z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    /** The direction the entity looks in: yaw 0 is +z, yaw 90 is -x, pitch 90 is straight down. */
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad),
                Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5773() {
    }
}
