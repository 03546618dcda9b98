/*
 * Tracks the local player's melee combo and turns each hit into a judgment, a milestone state and
 * a sound. onMeleeHit drops hits that come within 200 ms of the last counted one and grades the
 * rest by distance, sweep and smash. It stores the grade in isPerfectHit and then calls onHit,
 * which must come after grading because it reads that flag. onHit advances the count, resets it
 * after 10 s without a hit or on a non-smash switch of target, tracks whether the current
 * milestone streak is lost, and plays the combo sound. The settings are plain fields that other
 * code toggles or cycles.
 */
package com.prirenex.comboplus;

import com.prirenex.comboplus.client.ClientComboManager;
import com.prirenex.comboplus.data.MilestoneData;
import com.prirenex.comboplus.render.JudgmentRenderer;
import com.prirenex.comboplus.util.SoundRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public class ComboManager {
    /**
     * One eager shared instance; the private constructor builds the milestone table once.
     */
    private static final ComboManager INSTANCE = new ComboManager();

    private int comboCount = 0;
    /**
     * Zero means no hit yet, so both the 200 ms filter and the 10 s timeout treat the next hit as
     * long after the last.
     */
    private long lastHitTime = 0;
    /**
     * Written by onMeleeHit before it calls onHit, which reads it; a hit dropped by the delay
     * filter leaves it unchanged.
     */
    private boolean isPerfectHit = false;
    /**
     * Null after reset, so the first hit of a chain never counts as a switch of target.
     */
    private UUID currentTargetUuid = null;
    /**
     * Count of the highest milestone with a texture reached in this combo; when it changes, a new
     * streak begins.
     */
    private int currentMilestoneThreshold = 0;
    private boolean lostMilestoneStreak = false;

    private static final long RESET_TIMEOUT_MS = 10000; // 10 seconds
    /**
     * Measured from the last counted hit, because dropped hits return before lastHitTime is
     * updated.
     */
    private static final long MIN_HIT_DELAY_MS = 200; // minimum gap between counted hits

    private boolean modEnabled = true;
    private boolean soundEnabled = true;
    private boolean uiEnabled = true;
    private boolean numberUiEnabled = true;
    private boolean perfectEnabled = true;
    private boolean useMinecraftFont = false;
    private boolean simpleMode = false;
    /**
     * Changed only through nextScale; a value outside its ladder restarts at 0.5.
     */
    private float judgmentScale = 1.0f;
    private float milestoneScale = 1.0f;
    private float judgmentDistance = 1.0f;
    private int perfectSoundType = 0; // 0: Default, 1: Perfect Word

    private static final class_2960 HORRID_TEXTURE = class_2960.method_60655(ComboPlus.MOD_ID,
            "textures/gui/judgements/horrid.png");
    private static final class_2960 BAD_TEXTURE = class_2960.method_60655(ComboPlus.MOD_ID,
            "textures/gui/judgements/bad.png");
    private static final class_2960 GOOD_TEXTURE = class_2960.method_60655(ComboPlus.MOD_ID,
            "textures/gui/judgements/good.png");
    private static final class_2960 PERFECT_TEXTURE = class_2960.method_60655(
            ComboPlus.MOD_ID, "textures/gui/judgements/perfect.png");
    private static final class_2960 SMASH_TEXTURE = class_2960.method_60655(ComboPlus.MOD_ID,
            "textures/gui/judgements/smash.png");

    /**
     * One tier: file name under textures/milestones/, display text and RGB color.
     */
    @Environment(EnvType.CLIENT)
    private record LadderEntry(String tex, String text, int color) {
    }

    /**
     * Keys are every multiple of 5 from 5 to 1000, which gives 200 entries.
     */
    private final Map<Integer, MilestoneData> milestones = new HashMap<>();

    private ComboManager() {
        // Minimum combo count for each tier; each milestone takes the highest tier at or below its
        // count.
        Map<Integer, LadderEntry> ladder = new HashMap<>();
        ladder.put(10, new LadderEntry("thebest.png", "thebest", 0x55FFFF)); // AQUA
        ladder.put(20, new LadderEntry("greatest.png", "greatest!", 0x00AA00)); // GREEN
        ladder.put(25, new LadderEntry("theprince.png", "theprince", 0xFFFF55)); // YELLOW
        ladder.put(50, new LadderEntry("theking.png", "theking!!", 0xFFAA00)); // ORANGE
        ladder.put(100, new LadderEntry("monobaolevel.png", "monobaolevel", 0x00AAAA)); // DARK AQUA
        ladder.put(250, new LadderEntry("cheating.png", "cheating!!!!", 0xFF55FF)); // PINK
        ladder.put(500, new LadderEntry("cheating.png", "cheating!!!!", 0xFF55FF)); // PINK
        ladder.put(1000, new LadderEntry("cheating.png", "cheating!!!!", 0xFF55FF)); // PINK

        // Seven counts get their own sound id, and every other multiple of 5 uses "milestone".
        for (int i = 5; i <= 1000; i += 5) {
            String soundId = "milestone";
            if (i == 10)
                soundId = "unique_1";
            else if (i == 25)
                soundId = "unique_2";
            else if (i == 50)
                soundId = "unique_3";
            else if (i == 75)
                soundId = "unique_4";
            else if (i == 100)
                soundId = "unique_5";
            else if (i == 150)
                soundId = "unique_6";
            else if (i == 200)
                soundId = "unique_7";

            // Pick the highest ladder step reached by this count
            class_2960 texture = null;
            // Defaults used only for count 5, which is below the lowest tier: null texture, empty
            // text and white.
            String text = "";
            int mColor = 0xFFFFFF;
            int maxLadderCount = -1;
            // HashMap order is arbitrary, so the largest qualifying key is found by comparison.
            // For i = 30, keys 10, 20 and 25 qualify, and 25 wins, which gives the yellow
            // "theprince" tier.
            for (var e : ladder.entrySet()) {
                if (i >= e.getKey() && e.getKey() > maxLadderCount) {
                    maxLadderCount = e.getKey();
                    texture = class_2960.method_60655(ComboPlus.MOD_ID, "textures/milestones/" + e.getValue().tex());
                    text = e.getValue().text();
                    mColor = e.getValue().color();
                }
            }
            milestones.put(i, new MilestoneData(i, i + " Combo!", soundId, texture, text, mColor));
        }
    }

    public static ComboManager getInstance() {
        return INSTANCE;
    }

    public boolean isModEnabled() {
        return modEnabled;
    }

    public void setModEnabled(boolean enabled) {
        this.modEnabled = enabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public boolean isUiEnabled() {
        return uiEnabled;
    }

    public void setUiEnabled(boolean enabled) {
        this.uiEnabled = enabled;
    }

    public boolean isNumberUiEnabled() {
        return numberUiEnabled;
    }

    public void setNumberUiEnabled(boolean enabled) {
        this.numberUiEnabled = enabled;
    }

    public boolean isPerfectEnabled() {
        return perfectEnabled;
    }

    public void setPerfectEnabled(boolean enabled) {
        this.perfectEnabled = enabled;
    }

    public boolean isUseMinecraftFont() {
        return useMinecraftFont;
    }

    public void setUseMinecraftFont(boolean enabled) {
        this.useMinecraftFont = enabled;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public void setSimpleMode(boolean enabled) {
        this.simpleMode = enabled;
    }

    public float getJudgmentScale() {
        return judgmentScale;
    }

    public float getMilestoneScale() {
        return milestoneScale;
    }

    public float getJudgmentDistance() {
        return judgmentDistance;
    }

    public int getPerfectSoundType() {
        return perfectSoundType;
    }

    public void cycleJudgmentScale() {
        this.judgmentScale = nextScale(this.judgmentScale);
    }

    public void cycleMilestoneScale() {
        this.milestoneScale = nextScale(this.milestoneScale);
    }

    public void cycleJudgmentDistance() {
        this.judgmentDistance = nextScale(this.judgmentDistance);
    }

    public void cyclePerfectSound() {
        this.perfectSoundType = (this.perfectSoundType + 1) % 2;
    }

    /**
     * The exact float comparisons work because every value in the ladder is exact in binary. For
     * example 1.5 gives 2.0, and 2.0 falls through to 0.5.
     */
    private float nextScale(float current) {
        // Cycles through: .5, .75, 1, 1.25, 1.5, 2
        if (current == 0.5f)
            return 0.75f;
        if (current == 0.75f)
            return 1.0f;
        if (current == 1.0f)
            return 1.25f;
        if (current == 1.25f)
            return 1.5f;
        if (current == 1.5f)
            return 2.0f;

        return 0.5f; // Any other value restarts the cycle
    }

    public void toggleMod() {
        this.modEnabled = !this.modEnabled;
    }

    public void toggleSound() {
        this.soundEnabled = !this.soundEnabled;
    }

    public void toggleUI() {
        this.uiEnabled = !this.uiEnabled;
    }

    public void toggleNumberUI() {
        this.numberUiEnabled = !this.numberUiEnabled;
    }

    public void togglePerfect() {
        this.perfectEnabled = !this.perfectEnabled;
    }

    public void toggleSimple() {
        this.simpleMode = !this.simpleMode;
    }

    public boolean isLostMilestoneStreak() {
        return lostMilestoneStreak;
    }

    /**
     * Returns the live map, so changes made by callers affect the milestones used by onHit and
     * playComboSound.
     */
    public Map<Integer, MilestoneData> getMilestones() {
        return milestones;
    }

    /**
     * Checks run in order: smash, then sweep or distance under 1.0 for HORRID, under 1.9 for BAD,
     * under 2.7 for GOOD, and anything else for PERFECT. A non-sweep hit at 2.5 is GOOD, so it is
     * not perfect and loses the streak.
     */
    public void onMeleeHit(class_1297 target, double distance, boolean isSweep, boolean isSmash) {
        if (!modEnabled)
            return;

        // Ignore hits that come too soon after the previous one
        long now = System.currentTimeMillis();
        long diff = now - lastHitTime;
        // Returning here skips onHit, so the hit neither counts nor moves lastHitTime.
        if (diff < MIN_HIT_DELAY_MS) {
            return;
        }

        // Reset before updating based on range/sweep/smash
        isPerfectHit = false;

        if (perfectEnabled && !simpleMode) {
            class_2960 judgementTex = PERFECT_TEXTURE;
            String judgementText = "PERFECT";
            int judgementColor = 0x55FF55;

            if (isSmash) {
                judgementTex = SMASH_TEXTURE;
                judgementText = "SMASH!";
                judgementColor = 0xFF55FF;
                isPerfectHit = true;
                if (soundEnabled)
                    playPerfectSound();
            } else if (isSweep || distance < 1.0) {
                judgementTex = HORRID_TEXTURE;
                judgementText = "HORRID";
                judgementColor = 0xAA0000;
            } else if (distance < 1.9) { // "bad" range
                judgementTex = BAD_TEXTURE;
                judgementText = "BAD";
                judgementColor = 0xFF5555;
            } else if (distance < 2.7) { // "good" range
                judgementTex = GOOD_TEXTURE;
                judgementText = "GOOD";
                judgementColor = 0x00AA00;
            } else {
                // 2.7 or more counts as PERFECT
                isPerfectHit = true;
                if (soundEnabled)
                    playPerfectSound();
            }
            // Queued for every graded hit, whether or not sound is enabled.
            JudgmentRenderer.addJudgment(target.method_23317(), target.method_23320(), target.method_23321(),
                    judgementTex, judgementText, judgementColor);
        } else {
            // Without judgments or in simple mode, only smashes and far hits count as perfect
            if (isSmash || distance >= 2.8)
                isPerfectHit = true;
        }

        // This runs in both branches, so every hit that passes the filter counts toward the combo.
        onHit(target.method_5667(), isSmash);
    }

    /**
     * Type 1 picks the spoken word, and any other value picks the default hit sound.
     */
    private void playPerfectSound() {
        if (perfectSoundType == 1) {
            ClientComboManager.playSound(SoundRegistry.PERFECT_WORD);
        } else {
            ClientComboManager.playSound(SoundRegistry.PERFECT_HIT);
        }
    }

    /**
     * The timeout check comes first and the target check second. With a combo of 7 on one target,
     * a non-smash hit on another target resets it, and this hit makes the count 1. A smash keeps
     * the count across targets.
     */
    public void onHit(UUID targetUuid, boolean isSmash) {
        long currentTime = System.currentTimeMillis();

        // After a reset lastHitTime is 0, so this also fires, which only clears state that is
        // already cleared.
        if (currentTime - lastHitTime > RESET_TIMEOUT_MS) {
            reset();
        }

        if (currentTargetUuid != null && !currentTargetUuid.equals(targetUuid)) {
            if (!isSmash) {
                reset();
            }
        }

        comboCount++;
        // Read by the delay filter in onMeleeHit and by the timeout above.
        lastHitTime = currentTime;
        currentTargetUuid = targetUuid;

        // With judgments off the streak can never be lost.
        if (!perfectEnabled) {
            lostMilestoneStreak = false;
        } else {
            int currentMaxMilestone = 0;
            // Scans all 200 entries on each hit. The texture check skips count 5, so a combo of 7
            // keeps the threshold at 0, and a combo of 27 sets it to 25.
            for (var m : milestones.values()) {
                if (comboCount >= m.count() && m.count() > currentMaxMilestone && m.texture() != null) {
                    currentMaxMilestone = m.count();
                }
            }

            // Each new milestone starts a new streak, which a hit that is not perfect loses until
            // the next milestone.
            if (currentMaxMilestone != currentMilestoneThreshold) {
                currentMilestoneThreshold = currentMaxMilestone;
                lostMilestoneStreak = false;
            }
            // This runs after the threshold update, so a non-perfect hit that itself reaches a new
            // milestone marks the new streak as lost at once.
            if (!isPerfectHit) {
                lostMilestoneStreak = true;
            }
        }

        // Played for every counted hit, even when perfect judgments are off.
        playComboSound();
    }

    private void playComboSound() {
        // Combos of 1 and 2 stay silent.
        if (!soundEnabled || comboCount < 3)
            return;

        class_3414 soundToPlay = null;

        // Multiples of 5 play a milestone sound, and counts above 1000 with no table entry fall
        // back to MILESTONE. Other counts pick HIT_1 to HIT_4 by their remainder mod 5; for
        // example, count 7 plays HIT_2.
        if (comboCount % 5 == 0) {
            if (milestones.containsKey(comboCount)) {
                String soundId = milestones.get(comboCount).soundId();
                soundToPlay = switch (soundId) {
                    case "unique_1" -> SoundRegistry.UNIQUE_1;
                    case "unique_2" -> SoundRegistry.UNIQUE_2;
                    case "unique_3" -> SoundRegistry.UNIQUE_3;
                    case "unique_4" -> SoundRegistry.UNIQUE_4;
                    case "unique_5" -> SoundRegistry.UNIQUE_5;
                    case "unique_6" -> SoundRegistry.UNIQUE_6;
                    case "unique_7" -> SoundRegistry.UNIQUE_7;
                    default -> SoundRegistry.MILESTONE;
                };
            } else {
                soundToPlay = SoundRegistry.MILESTONE;
            }
        } else {
            int offset = comboCount % 5;
            soundToPlay = switch (offset) {
                case 1 -> SoundRegistry.HIT_1;
                case 2 -> SoundRegistry.HIT_2;
                case 3 -> SoundRegistry.HIT_3;
                case 4 -> SoundRegistry.HIT_4;
                default -> null;
            };
        }

        if (soundToPlay != null) {
            // Increase pitch by 5% per hit in the current 20-hit set
            float pitch = 1.0f + (comboCount % 20) * 0.05f;
            ClientComboManager.playSound(soundToPlay, 1.0f, pitch);
        }
    }

    /**
     * While the mod is disabled, damage leaves the combo as it is.
     */
    public void onTakeDamage() {
        if (!modEnabled)
            return;

        reset();
    }

    public void reset() {
        comboCount = 0;
        // Zeroing this lets the next hit pass the 200 ms filter straight away.
        lastHitTime = 0;
        isPerfectHit = false;
        currentTargetUuid = null;
        currentMilestoneThreshold = 0;
        lostMilestoneStreak = false;
    }

    public int getComboCount() {
        return comboCount;
    }

    /**
     * Static shortcut to the count on the shared instance.
     */
    public static int getCombo() {
        return getInstance().getComboCount();
    }

    public long getLastHitTime() {
        return lastHitTime;
    }

    /**
     * Grade of the last hit that passed the delay filter; false after a reset.
     */
    public boolean isLastHitPerfect() {
        return isPerfectHit;
    }
}
