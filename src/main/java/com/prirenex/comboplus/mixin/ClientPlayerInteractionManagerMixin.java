package com.prirenex.comboplus.mixin;

import com.prirenex.comboplus.ComboManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_636} (the client interaction manager) to detect melee hits on entities.
 * This triggers {@link ComboManager#onMeleeHit} when the player successfully attacks
 * another entity.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    /**
     * Injected at the start of the {@code method_2918} (attackEntity) method to validate
     * the attack. It performs several checks to ensure the hit is "valid" for combo
     * counting (e.g., only players as targets, blocking facing, attack charge).
     *
     * @param player The player performing the attack.
     * @param target The entity being attacked.
     * @param ci Callback information.
     */
    @Inject(method = "method_2918", at = @At("HEAD"))
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // Every check below dereferences both arguments, so this guard has to stay first.
        if (player == null || target == null)
            return;

        /* Only handle attacks in a client-side world. */
        if (!player.method_73183().method_8608())
            return;

        /* Only count hits on other players (not mobs or items). */
        if (!(target instanceof class_1657))
            return;

        /* Ignore invulnerable targets. */
        if (target.method_5655())
            return;

        /* Check the facing of a blocking target relative to the attacker. */
        if (target instanceof class_1309 living && living.method_6039()) {
            class_243 attackerPos = player.method_73189();
            class_243 targetLook = living.method_5828(1.0f);
            class_243 toTarget = living.method_73189().method_1020(attackerPos).method_1029();
            // Only the first and third components are kept, so the facing test below ignores any
            // height difference between attacker and target.
            toTarget = new class_243(toTarget.field_1352, 0.0, toTarget.field_1350);
            /* Ignore the hit when the blocking target faces the attacker: its shield takes it. */
            if (toTarget.method_1026(targetLook) < 0.0)
                return;
        }

        /* Get attack cooldown progress (0.0 to 1.0). */
        float progress = 1.0f;
        // If reading the progress throws, it stays at 1.0 and the hit is treated as fully charged.
        try {
            progress = player.method_7261(0.5f);
        } catch (Exception ignored) {
        }

        double distance = player.method_5739(target);
        // A sweep needs the player on the ground and a smash needs it off the ground, so at most
        // one of these flags ends up true.
        boolean isSweep = false;
        boolean isSmash = false;

        /*
         * Detect a sweep attack: on ground, not sprinting, and fully charged.
         */
        if (player.method_24828() && !player.method_5624() && progress > 0.9f) {
            // This uses > 0.9 while the final gate rejects only < 0.9, so a progress of exactly
            // 0.9 counts as a hit but not as a sweep.
            isSweep = true;
        }

        /* Detect a smash attack: not on ground and falling significantly. */
        if (!player.method_24828() && player.field_6017 > 1.5) {
            isSmash = true;
        }

        /* Only count hits that are either fully charged or qualify as a smash attack. */
        if (progress < 0.9f && !isSmash)
            return;

        /* Notify the combo manager of a valid melee hit. */
        ComboManager.getInstance().onMeleeHit(target, distance, isSweep, isSmash);
    }
}
