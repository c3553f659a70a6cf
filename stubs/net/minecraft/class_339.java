// Stand-in for Minecraft's AbstractWidget (class_339): bounds, message and hover; a left click inside runs it.
package net.minecraft;

public abstract class class_339 {
    private int x;
    private int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_49606() {
        return hovered;
    }

    private boolean isInside(double mX, double mY) {
        return mX >= x && mY >= y && mX < x + width && mY < y + height;
    }

    public void method_25394(class_332 graphics, int mX, int mY, float partialTick) {
        hovered = isInside(mX, mY);
    }

    /**
     * No active or visible check here, unlike the real widget, which also plays a click sound.
     */
    public boolean method_25402(double mX, double mY, int button) {
        if (button != 0 || !isInside(mX, mY)) {
            return false;
        }
        method_25348(mX, mY);
        return true;
    }

    public abstract void method_25348(double mX, double mY);
}
