// Stand-in for Tensura's button: runs its action when clicked; its texture and tooltip are not drawn.
package io.github.manasmods.tensura.client.screen.widgets;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_339;

public class SimpleButton extends class_339 {
    private final OnPress onPress;

    public SimpleButton(int x, int y, int width, int height, class_2960 texture, class_2561 message, class_2561 tooltip, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void setUvOffsetCheck(BooleanSupplier check) {}

    @Override
    public void method_25348(double mX, double mY) {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(SimpleButton button);
    }
}
