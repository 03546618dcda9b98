// Stand-in for Minecraft's Text (class_2561): a piece of chat text.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** The text without its colours. */
    String getString();
}
