// Stand-in for Minecraft's MutableComponent (class_5250): a key or text, its arguments, style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(key, text, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /**
     * Replaces the style here; the real withStyle merges into the existing one.
     */
    public class_5250 method_27696(class_2583 style) {
        return method_10862(style);
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_10977(formatting));
    }

    public class_5250 method_54663(int rgb) {
        return method_10862(style.method_27703(class_5251.method_27717(rgb)));
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        // Gives the key, not its translation, plus args as a bracketed list; the real one returns
        // displayed text.
        StringBuilder out = new StringBuilder(key == null ? text : key);
        if (args.length > 0) {
            out.append(Arrays.stream(args).map(arg -> arg instanceof class_2561 c ? c.getString() : String.valueOf(arg)).toList());
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
