// Stand-in for Tensura's render helper: mouse bounds for real; text is not drawn.
package io.github.manasmods.tensura.util.client;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class RenderHelper {
    public static boolean mouseOver(double mX, double mY, int x1, int x2, int y1, int y2) {
        return mX >= x1 && mX <= x2 && mY >= y1 && mY <= y2;
    }

    public static void drawCenteredText(class_332 graphics, class_327 font, class_2561 text, int x, int y, int width, int color, boolean shadow) {}

    public static void drawScrollingText(class_332 graphics, class_327 font, class_2561 text, int x, int y, int width, int color) {}
}
