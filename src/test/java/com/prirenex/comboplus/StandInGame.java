package com.prirenex.comboplus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.loader.Launcher;

/** Runs a fresh stand-in game, as stubs/play does, and splits what it prints by action. */
final class StandInGame {
    static final String HIT = "attack Steve 3 sprint";

    private StandInGame() {
    }

    /** Element 0 is what the start printed, element i what the i-th action printed. */
    static List<String> play(String... actions) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(new ByteArrayInputStream(String.join("\n", actions).getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return List.of(out.toString(StandardCharsets.UTF_8).split("(?m)^> .*\\R", -1));
    }

    /** n times the attack, each followed by a 250 ms wait: hit k is action 2k - 1. */
    static String hits(int n, String attack) {
        return (attack + "\nwait 250\n").repeat(n).strip();
    }

    static long count(String printed, String part) {
        return printed.lines().filter(line -> line.contains(part)).count();
    }
}
