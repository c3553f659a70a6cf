// Stand-in for Minecraft's client (class_310): holds the player and the open screen; nothing is drawn.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_312 field_1729 = new class_312();
    public final class_315 field_1690 = new class_315();
    public class_1657 field_1724;
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opening a screen initialises it at a fixed window size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 400, 300);
        }
    }
}
