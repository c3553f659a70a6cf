/*
 * Shows the main menu for one subordinate. It is reached from OpenHumanoidSkillMenuPayload or from
 * the main-menu tab of the other screens. Menu id 4 supplies its title, its tab buttons and its
 * tab icon, so getMenuTabs adds only the skill and magic tabs, and renderTabIcon draws the icon in
 * the first tab's gap.
 */
package com.quateto.tensura_better_subs.client.screen;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;

import java.awt.Color;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * The subordinate's main menu: its name, and tabs to its skill and magic menus.
 */
public class SubordinateMainScreen extends SimpleScreen {
    protected static final class_2960 BACKGROUND = class_2960.method_60655("tensura", "textures/gui/main/main_gui.png");
    protected final class_1309 entity;

    public SubordinateMainScreen(class_1309 entity) {
        super(ScreenHelperSubordinates.getMenuName(4), 254, 163);
        this.entity = entity;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Passing 4 as the open tab leaves out the main-menu button, since this screen already is
        // that menu.
        ScreenHelperSubordinates.getMenuTabs(4, this.guiLeft, this.guiTop, this.entity).forEach(this::method_37063);
    }

    @Override
    public void method_25420(class_332 graphics, int mX, int mY, float partialTick) {
        // The validity check runs before the background is drawn, so an invalid entity closes the
        // screen without drawing it.
        if (!ScreenHelperSubordinates.isScreenValid(this.entity, this.player)) {
            this.field_22787.method_1507(null);
            return;
        }
        graphics.method_25302(BACKGROUND, this.guiLeft, this.guiTop, 0, 0, this.imageWidth, this.imageHeight);
        // The entity's own name is drawn, not the menu title.
        graphics.method_27535(this.field_22793, this.entity.method_5477(), this.guiLeft + 10, this.guiTop + 10, Color.WHITE.getRGB());
        ScreenHelperSubordinates.renderTabIcon(graphics, this, 4, this.guiLeft, this.guiTop, mX, mY);
    }
}
