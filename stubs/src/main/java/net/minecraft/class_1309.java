// Stand-in for Minecraft's LivingEntity (class_1309): hurt time, shield and death.
package net.minecraft;

public class class_1309 extends class_1297 {
    public int field_6235;
    public int field_6254 = 10;
    public boolean blocking;
    public boolean dead;

    public class_1309(class_1937 world) {
        super(world);
    }

    public boolean method_6039() {
        return blocking;
    }

    public boolean method_29504() {
        return dead;
    }

    /** Hurt time counts down by one each tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0)
            field_6235--;
    }
}
