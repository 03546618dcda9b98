/*
 * Runs one scripted session through StandInGame per test and checks what the game prints after
 * chosen actions. An index into the output list is an action's place in the script: index 0 is
 * what start-up printed, and hits(n, ...) takes 2n places because each attack is followed by a
 * wait. So after three hits the next action is at 7.
 */
package com.prirenex.comboplus;

import static com.prirenex.comboplus.StandInGame.HIT;
import static com.prirenex.comboplus.StandInGame.count;
import static com.prirenex.comboplus.StandInGame.hits;
import static com.prirenex.comboplus.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** One test a job, each through the stand-in game with the mixins applied. */
class JobsTest {
    /**
     * The digits-font HUD line for a 3, so its presence means a combo of three is shown.
     */
    private static final String NUMBER_3 = "hud texture comboplus:textures/gui/numbers/3.png";

    @Test
    void startCallsTheEntrypointsThatRegisterSoundsKeysAndTheCommand() throws Exception {
        // With no actions, index 0 is everything the start-up printed.
        String start = play().get(0);
        assertTrue(start.startsWith("entrypoint main com.prirenex.comboplus.ComboPlus\n"));
        // count tallies lines, and each registration prints one line, so this is the number of
        // sound events registered.
        assertEquals(14, count(start, "sound event registered comboplus:"));
        assertTrue(start.contains("entrypoint client com.prirenex.comboplus.client.ComboPlusClient\n"));
        assertEquals(7, count(start, "key binding registered key.comboplus."));
        // The command line comes last because class_310.play prints the registered commands only
        // after both entrypoints have run.
        assertTrue(start.endsWith("command registered comboplus\n"));
    }

    @Test
    void meleeHitsOnAPlayerCountTheCombo() throws Exception {
        // hits(3, HIT) fills actions 1 to 6, so the frame is action 7.
        assertTrue(play(hits(3, HIT), "frame").get(7).contains(NUMBER_3));
    }

    @Test
    void aJudgmentFloatsAtTheTargetFor32Ticks() throws Exception {
        // The actions are a hit, a frame, 31 ticks, a frame, one more tick and a frame. The
        // judgment is still drawn after 31 ticks and gone after 32.
        List<String> out = play(HIT, "frame", "tick 31", "frame", "tick", "frame");
        assertTrue(out.get(2).startsWith("world texture comboplus:textures/gui/judgements/perfect.png\n"));
        // HIT attacks at distance 3, so every vertex of the judgment must lie within half a block
        // of x 0, y 0, z 3. Fields 2 to 4 of a "world vertex" line are x, y and z.
        out.get(2).lines().filter(line -> line.startsWith("world vertex")).forEach(line -> {
            String[] at = line.split(" ");
            assertEquals(0, Double.parseDouble(at[2]), 0.5);
            assertEquals(0, Double.parseDouble(at[3]), 0.5);
            assertEquals(3, Double.parseDouble(at[4]), 0.5);
        });
        assertTrue(out.get(4).contains("world texture"));
        // An empty string means the frame printed nothing, so no world or HUD drawing is left.
        assertEquals("", out.get(6));
    }

    @Test
    void hitsPlayPerfectSoundsAndRisingHitSoundsFromTheThird() throws Exception {
        // Actions 1 to 6 are three hits, 7 turns sound off, and 8 is one more hit that must stay
        // silent.
        List<String> out = play(hits(3, HIT), "chat /comboplus sound off", HIT);
        // Hit 1 plays only the perfect sound. Hit 3, at action 5, adds hit_3 at pitch 1.15.
        assertEquals("sound comboplus:perfect_hit volume 1.0 pitch 1.0\n", out.get(1));
        assertEquals("sound comboplus:perfect_hit volume 1.0 pitch 1.0\nsound comboplus:hit_3 volume 1.0 pitch 1.15\n",
                out.get(5));
        assertEquals("", out.get(8));
    }

    @Test
    void beingHurtOrDyingEndsTheCombo() throws Exception {
        // The first three hits are 1 to 6, hurt is 7, tick 8 and frame 9. The second run is 10 to
        // 15, die 16, tick 17 and frame 18.
        List<String> out = play(hits(3, HIT), "hurt", "tick", "frame", hits(3, HIT), "die", "tick", "frame");
        assertFalse(out.get(9).contains("hud"));
        assertFalse(out.get(18).contains("hud"));
    }

    @Test
    void theHudShowsTheComboInDigitsFontOrSimpleModeUnlessHiddenOrNumberUiIsOff() throws Exception {
        // The frames are at 7 (digits), 9 (number off), 12 (font minecraft), 14 (simple on) and 16
        // (after f1 hides the HUD).
        List<String> out = play(hits(3, HIT), "frame", "chat /comboplus number off", "frame",
                "chat /comboplus number on", "chat /comboplus font minecraft", "frame", "chat /comboplus simple on",
                "frame", "f1", "frame");
        assertTrue(out.get(7).contains(NUMBER_3));
        assertFalse(out.get(9).contains("hud"));
        assertTrue(out.get(12).contains("hud text \"3\""));
        assertTrue(out.get(14).contains("hud text \"Combo: 3\""));
        assertFalse(out.get(16).contains("hud"));
    }

    @Test
    void theCommandSetsAndAnswers() throws Exception {
        // Action 1 turns the UI off and 2 gives an invalid value. Actions 3 to 8 are hits, 9 is a
        // frame that must draw no HUD, and 10 opens the screen by command.
        List<String> out = play("chat /comboplus ui off", "chat /comboplus ui maybe", hits(3, HIT), "frame",
                "chat /comboplus gui");
        assertEquals("chat [white]comboplus ui is [red]off\n", out.get(1));
        assertTrue(out.get(2).startsWith("chat error: "));
        assertFalse(out.get(9).contains("hud"));
        assertEquals("screen Combo+ Settings\n", out.get(10));
    }

    @Test
    void hotkeysToggleAnswerInTheActionBarAndOpenTheSettings() throws Exception {
        // The sound toggle at action 1 answers in the action bar rather than the chat. The hit at
        // 2 then prints nothing because sound is off.
        List<String> out = play("key key.comboplus.toggle_sound", HIT, "key key.comboplus.open_gui");
        assertEquals("actionbar [white]comboplus sound is [red]off\n", out.get(1));
        assertEquals("", out.get(2));
        assertEquals("screen Combo+ Settings\n", out.get(3));
    }

    @Test
    void theSettingsScreenTogglesWithLabelsThatFollowAndDoneCloses() throws Exception {
        // The frames at 2 and 4 show the screen before and after Mod is clicked. Done at 5 closes
        // it, and the hit at 6 prints nothing now that the mod is off.
        List<String> out = play("key key.comboplus.open_gui", "frame", "click Mod", "frame", "click Done", HIT);
        assertTrue(out.get(2).contains("hud text \"Combo+ Settings\" x 155 y 15 scale 1 color 0xFF55FF55"));
        // count counts lines holding a button label, so the screen has eleven buttons.
        assertEquals(11, count(out.get(2), "button \""));
        assertTrue(out.get(2).contains("button \"Mod: ON\""));
        assertTrue(out.get(4).contains("button \"Mod: OFF\""));
        assertEquals("screen none\n", out.get(5));
        assertEquals("", out.get(6));
    }

    @Test
    void modMenuOpensTheSettingsOverItsScreen() throws Exception {
        // Opening Mod Menu prints its own screen, then the entrypoint and the settings screen
        // built over it. Done goes back to the Mods screen that was passed in as the parent.
        List<String> out = play("modmenu", "click Done");
        assertEquals("screen Mods\nentrypoint modmenu com.prirenex.comboplus.integrations.ModMenuIntegration\n"
                + "screen Combo+ Settings\n", out.get(1));
        assertEquals("screen Mods\n", out.get(2));
    }

    @Test
    void dataGenerationRunsTheEntrypoint() throws Exception {
        assertEquals("entrypoint fabric-datagen com.prirenex.comboplus.client.ComboPlusDataGenerator\n",
                play("datagen").get(1));
    }
}
