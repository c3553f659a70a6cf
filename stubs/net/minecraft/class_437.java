// Stand-in for Minecraft's Screen (class_437): keeps its widgets and hands clicks and scrolls to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final List<class_339> widgets = new ArrayList<>();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    public class_2561 tooltip;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 minecraft, int width, int height) {
        field_22787 = minecraft;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return widgets;
    }

    public void method_25394(class_332 graphics, int mX, int mY, float partialTick) {
        method_25420(graphics, mX, mY, partialTick);
        widgets.forEach(widget -> widget.method_25394(graphics, mX, mY, partialTick));
    }

    public void method_25420(class_332 graphics, int mX, int mY, float partialTick) {}

    public void method_47415(class_2561 tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Escape always closes here; the real Screen first asks shouldCloseOnEsc and handles focus
     * keys.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25402(double mX, double mY, int button) {
        return widgets.stream().anyMatch(widget -> widget.method_25402(mX, mY, button));
    }

    /**
     * Always false here; the real Screen passes scrolls to the child under the mouse.
     */
    public boolean method_25401(double mX, double mY, double deltaX, double deltaY) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
