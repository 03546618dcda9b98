// Stand-in for Brigadier's CommandContext: hands the command its source.
package com.mojang.brigadier;

public class CommandContext<S> {
    private final S source;

    CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
