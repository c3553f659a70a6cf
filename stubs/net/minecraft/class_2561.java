// Stand-in for Minecraft's Component (class_2561): text that is kept, never translated or drawn.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, null);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(null, text);
    }

    class_5250 method_27661();

    class_2583 method_10866();

    String getString();
}
