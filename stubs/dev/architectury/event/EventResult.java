// Stand-in for Architectury's EventResult: pass, or stop with true or false.
package dev.architectury.event;

public enum EventResult {
    PASS, TRUE, FALSE;

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptFalse() {
        return FALSE;
    }

    public boolean isFalse() {
        return this == FALSE;
    }
}
