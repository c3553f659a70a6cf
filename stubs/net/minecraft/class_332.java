// Stand-in for Minecraft's GuiGraphics (class_332): a renderer, so nothing is drawn.
package net.minecraft;

public class class_332 {
    /**
     * Always 0 here, while Minecraft returns the x where the text ends.
     */
    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return 0;
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {}

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
}
