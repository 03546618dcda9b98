package com.prirenex.comboplus.mixin;

import com.prirenex.comboplus.ComboManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_746} (the client player) to detect when the player takes damage.
 * Each new hit is reported to the combo manager.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {
    /**
     * Holds the hurt value from the previous tick; starting at 0 lets a peak seen on the first
     * tick count as a new hit, if that peak is above 0.
     */
    private int lastHurtTime = 0;

    /**
     * Injected at the start of the player's tick to monitor {@code hurtTime} and detect
     * new hits.
     *
     * @param ci Callback information.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;
        int currentHurtTime = player.field_6235;

        /*
         * A hit is detected when the hurtTime is at its maximum value (hurtDuration) and
         * was previously at a lower value.
         */
        if (currentHurtTime == player.field_6254 && lastHurtTime < player.field_6254) {
            ComboManager.getInstance().onTakeDamage();
        } else if (player.method_29504()) {
            /* Player death resets the combo. */
            ComboManager.getInstance().reset();
        }

        // Stored on every tick, hit and death ticks included, so a value that stays at its peak
        // across several ticks is reported only once.
        lastHurtTime = currentHurtTime;
    }
}
