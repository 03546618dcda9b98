/*
 * Scripts StandInGame to pin down the combat rules the jobs depend on. These are which hits count,
 * how a judgment is picked, when the combo restarts, and how milestones, sizes and the HUD fade
 * behave. Output indexes follow the script, with each hits(1, ...) taking two places for the
 * attack and its wait.
 */
package com.prirenex.comboplus;

import static com.prirenex.comboplus.StandInGame.HIT;
import static com.prirenex.comboplus.StandInGame.count;
import static com.prirenex.comboplus.StandInGame.hits;
import static com.prirenex.comboplus.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, through the stand-in game. */
class RulesTest {
    @Test
    void judgmentsFollowSweepSmashAndDistanceAndNeedPerfectOnAndSimpleOff() throws Exception {
        // An argument with line breaks becomes several actions once play joins them. The second
        // argument is therefore actions 2 to 12 and the frame is 13. After it come tick 32, a
        // wait, perfect off, a hit (17), perfect on, simple on, a wait, a hit (21) and the frame
        // at 22.
        List<String> out = play("chat /comboplus font minecraft",
                hits(1, "attack A 3") + "\n" + hits(1, "attack A 3 air fall 2") + "\n" + hits(1, "attack A 0.5 sprint")
                        + "\n" + hits(1, "attack A 1.5 sprint") + "\n" + hits(1, "attack A 2 sprint") + "\n" + HIT,
                "frame", "tick 32", "wait 250", "chat /comboplus perfect off", HIT, "chat /comboplus perfect on",
                "chat /comboplus simple on", "wait 250", HIT, "frame");
        // The labels are in hit order: a plain hit at 3, a falling hit, then sprinting hits at
        // 0.5, 1.5, 2 and 3. limit(6) keeps a single pass because two hooks draw the judgments.
        assertEquals(List.of("HORRID", "SMASH!", "HORRID", "BAD", "GOOD", "PERFECT"), out.get(13).lines()
                .filter(line -> line.startsWith("world text")).map(line -> line.split("\"")[1]).limit(6).toList());
        // The 32 ticks let the first six judgments expire. So the hits made with perfect off and
        // with simple on must float nothing.
        assertFalse(out.get(22).contains("world"));
    }

    @Test
    void hitsOnMobsInvulnerableTargetsRaisedShieldsWeakOrQuickHitsAreIgnored() throws Exception {
        // Action 11 is the frame. Two lines per judgment means exactly three of the ten actions
        // were judged.
        List<String> out = play("attack Zed 3 mob sprint", "attack Ann 3 invulnerable sprint",
                "attack Ann 3 blocking sprint", "attack Ann 3 charge 0.5 sprint", "attack Ann 3 sprint",
                "attack Ann 3 sprint", "wait 250", "attack Ann 3 blocking back sprint", "wait 250",
                "attack Ann 3 air fall 2 charge 0.5", "frame");
        // Three judgments, each drawn by the world renderer hook and by the before-translucent listener.
        assertEquals(6, count(out.get(11), "world texture"));
    }

    @Test
    void aNewTargetRestartsTheComboUnlessTheHitIsASmash() throws Exception {
        // Action 5 is the first hit on B and plays no hit_ sound, so A's two hits were dropped.
        // Action 9 is B's third hit, and 11, a smash on C, carries the count on to hit_4.
        List<String> out = play(hits(2, "attack A 3 sprint"), hits(3, "attack B 3 sprint"), "attack C 3 air fall 2");
        assertFalse(out.get(5).contains("hit_"));
        assertTrue(out.get(9).contains("sound comboplus:hit_3"));
        assertTrue(out.get(11).contains("sound comboplus:hit_4"));
    }

    @Test
    void theComboRestartsAfterTenSecondsWithoutAHit() throws Exception {
        // The actions are a hit, a wait, a hit, a wait of over ten seconds, and a hit. The fifth
        // action would be the third hit and play hit_3 if the combo had held.
        List<String> out = play(HIT, "wait 250", HIT, "wait 10050", HIT);
        assertFalse(out.get(5).contains("hit_"));
    }

    @Test
    void everyFifthHitPlaysAMilestoneAndTenTheFirstUniqueSoundAndBanner() throws Exception {
        // Ten hits fill 1 to 20, so hit 5 is action 9 and hit 10 is action 19. The frames at 21
        // and 23 show the banner as a texture and in simple mode. The non-perfect hit at 25, at
        // distance 2, is followed by the frame at 26.
        List<String> out = play(hits(10, HIT), "frame", "chat /comboplus simple on", "frame",
                "chat /comboplus simple off", "attack Steve 2 sprint", "frame");
        assertTrue(out.get(9).contains("sound comboplus:milestone volume 1.0 pitch 1.25"));
        assertTrue(out.get(19).contains("sound comboplus:unique_1 volume 1.0 pitch 1.5"));
        assertTrue(out.get(21).contains("hud texture comboplus:textures/milestones/thebest.png"));
        assertTrue(out.get(23).contains("hud text \"thebest\""));
        // During the streak, simple mode draws the combo text in a colour other than opaque white.
        assertFalse(out.get(23).lines().filter(line -> line.startsWith("hud text \"Combo: 10\"")).findFirst()
                .orElseThrow().endsWith("color 0xFFFFFFFF"));
        // A hit that is not perfect loses the milestone streak, and the banner with it.
        assertFalse(out.get(26).contains("milestones"));
    }

    @Test
    void sizesCycleFromHalfToTwoAndBackAndPerfectSoundSwitchesToTheWord() throws Exception {
        // Each click is followed by a frame, so the labels are at 3, 5 and so on up to 13.
        // Starting from 1.0, the clicks go 1.25, 1.5 and 2.0, then wrap to 0.5 and 0.75 and back
        // to 1.0.
        List<String> out = play("key key.comboplus.open_gui", "click Judgment Size", "frame", "click Judgment Size",
                "frame", "click Judgment Size", "frame", "click Judgment Size", "frame", "click Judgment Size", "frame",
                "click Judgment Size", "frame", "click Perfect Sound", "click Done", HIT);
        List<String> labels = List.of("1.25", "1.5", "2.0", "0.5", "0.75", "1.0");
        for (int i = 0; i < labels.size(); i++)
            assertTrue(out.get(3 + 2 * i).contains("button \"Judgment Size: " + labels.get(i) + "x\""));
        // Clicking Perfect Sound at 14 makes the hit at 16 play perfect_word instead of
        // perfect_hit.
        assertEquals("sound comboplus:perfect_word volume 1.0 pitch 1.0\n", out.get(16));
    }

    @Test
    void theHudNeedsThreeHitsAndFadesOutTwoSecondsAfterTheLast() throws Exception {
        // Two hits (1 to 4) and the frame at 5 show no HUD. The third hit is 6. 1.6 s later the
        // frame at 8 draws the 3 with alpha below FF, and 0.5 s more leaves nothing at 10.
        List<String> out = play(hits(2, HIT), "frame", HIT, "wait 1600", "frame", "wait 500", "frame");
        assertFalse(out.get(5).contains("hud"));
        // Group 1 captures the alpha byte of the ARGB colour printed for the digit texture.
        Matcher fading = Pattern.compile("numbers/3.png .* color 0x(..)FFFFFF").matcher(out.get(8));
        assertTrue(fading.find());
        assertNotEquals("FF", fading.group(1));
        assertFalse(out.get(10).contains("hud"));
    }
}
