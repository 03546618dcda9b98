// Stand-in for Minecraft's MutableText (class_5250): text with a colour and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private class_124 color;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.color = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder s = new StringBuilder(text);
        siblings.forEach(sibling -> s.append(sibling.getString()));
        return s.toString();
    }

    /** Each coloured part led by its colour in brackets; a part with no colour of its own takes its parent's. */
    @Override
    public String toString() {
        return coloured(null);
    }

    private String coloured(class_124 inherited) {
        class_124 own = color != null ? color : inherited;
        StringBuilder s = new StringBuilder(own != null && own != inherited ? "[" + own + "]" : "").append(text);
        siblings.forEach(sibling -> s.append(((class_5250) sibling).coloured(own)));
        return s.toString();
    }
}
