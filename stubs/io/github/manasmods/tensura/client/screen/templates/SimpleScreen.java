// Stand-in for Tensura's screen template: a centred image, its widgets and a tooltip pass; nothing is drawn.
package io.github.manasmods.tensura.client.screen.templates;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public abstract class SimpleScreen extends class_437 {
    protected final int imageWidth;
    protected final int imageHeight;
    public int guiLeft;
    public int guiTop;
    protected class_1657 player;
    protected boolean shouldRenderWidgets = true;

    protected SimpleScreen(class_2561 title, int imageWidth, int imageHeight) {
        super(title);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void method_25426() {
        guiLeft = (field_22789 - imageWidth) / 2;
        guiTop = (field_22790 - imageHeight) / 2;
        player = field_22787.field_1724;
    }

    @Override
    public void method_25394(class_332 graphics, int mX, int mY, float partialTick) {
        method_25420(graphics, mX, mY, partialTick);
        if (shouldRenderWidgets) {
            renderWidgets(graphics, mX, mY, partialTick);
        }
        renderTooltip(graphics, mX, mY);
    }

    protected void renderWidgets(class_332 graphics, int mX, int mY, float partialTick) {
        method_25396().forEach(widget -> widget.method_25394(graphics, mX, mY, partialTick));
    }

    public void renderTooltip(class_332 graphics, int mX, int mY) {}
}
