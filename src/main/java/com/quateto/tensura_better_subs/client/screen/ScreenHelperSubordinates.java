/*
 * Static client helpers shared by the subordinate screens. A menu id becomes a title through
 * getMenuName and a screen through openScreen, and any id other than 1 or 2 falls to the main
 * menu. Every button action goes through clicked, so the sound plays before the action runs. The
 * screens call isScreenValid on each background render to decide whether to close. getMenuTabs and
 * renderTabIcon both place a tab by its index in TABS, so the icon of the open menu lands in the
 * gap that getMenuTabs leaves by giving that tab no button.
 */
package com.quateto.tensura_better_subs.client.screen;

import com.quateto.tensura_better_subs.entity.ExpandedSkillStorage;

import io.github.manasmods.tensura.ability.magic.Magic;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.client.screen.AbilityCategoriesScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Opens and links the subordinate menus. Menu ids follow Tensura's own menus: 1 skill categories,
 * 2 magic categories, 4 the main menu.
 */
public class ScreenHelperSubordinates {
    public static final class_2960 COMING_SOON_ICON = class_2960.method_60655("tensura", "textures/gui/coming_soon.png");
    protected static final class_2960 TAB = class_2960.method_60655("tensura", "textures/gui/tab.png");
    protected static final class_2960 TAB_ICONS = class_2960.method_60655("tensura", "textures/gui/tab_icons.png");
    /** Tab order from the left: main menu, skills, magic. */
    private static final int[] TABS = {4, 1, 2};

    public static class_2561 getMenuName(int id) {
        // Any id other than 1 or 2, including 4, names the main menu.
        return class_2561.method_43471(switch (id) {
            case 1 -> "tensura.skill_menu";
            case 2 -> "tensura.magic_menu";
            default -> "tensura.main_menu";
        });
    }

    public static class_2561 getComingSoonComponent() {
        return class_2561.method_43471("tensura_better_subs.coming_soon");
    }

    public static void clicked() {
        // Plays the default click sound with nothing else to do.
        clicked(() -> {});
    }

    public static void clicked(Runnable action) {
        clicked(class_3417.field_15015, action);
    }

    /**
     * Plays the click sound for the player, then runs the button's action.
     */
    public static void clicked(class_3414 sound, Runnable action) {
        // Uses the client's current player, so this holds only while a player is present on the
        // client.
        class_310.method_1551().field_1724.method_43077(sound);
        action.run();
    }

    public static void openScreen(int id, class_1309 entity) {
        // Mirrors getMenuName: 1 and 2 open the category screen for skills or magic, and any other
        // id opens SubordinateMainScreen.
        class_310.method_1551().method_1507(switch (id) {
            case 1 -> new AbilityCategoriesScreenEntity(AbilityCategoriesScreen.AbilityType.SKILL, entity);
            case 2 -> new AbilityCategoriesScreenEntity(AbilityCategoriesScreen.AbilityType.MAGIC, entity);
            default -> new SubordinateMainScreen(entity);
        });
    }

    public static void openAbilityScreenSubordinate(AbilityCategoriesScreen.AbilityType abilityType, Skill.SkillType skillType, Magic.MagicType magicType, class_1309 entity) {
        class_310.method_1551().method_1507(new AbilitySelectionScreenEntity(abilityType, skillType, magicType, entity));
    }

    public static void openSkillGrantScreen(class_1657 player, class_1309 subordinate, class_2960 skillGrantingSkill) {
        class_310.method_1551().method_1507(new SkillGrantingScreen(player, subordinate, skillGrantingSkill));
    }

    /**
     * Tab buttons above the screen for the other menus of the same entity; the open menu's tab has
     * no button.
     */
    public static List<SimpleButton> getMenuTabs(int tab, int guiLeft, int guiTop, class_1309 entity) {
        List<SimpleButton> tabs = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            final int id = TABS[i];
            if (id != tab) {
                // The x offset comes from the tab's index in TABS, not from the count of buttons
                // added, so with tab 1 the two buttons sit at guiLeft and guiLeft+56, leaving the
                // open tab's place empty.
                tabs.add(new SimpleButton(guiLeft + i * 28, guiTop - 28, 28, 28, TAB, null, getMenuName(id), (self) -> {
                    clicked(() -> openScreen(id, entity));
                }));
            }
        }
        return tabs;
    }

    /**
     * The entity is alive and still the player's subordinate; a player subordinate only while its
     * menu is allowed.
     */
    public static boolean isScreenValid(class_1309 entity, class_1657 player) {
        // A dead entity, or one no longer owned by this player, fails at once; a player
        // subordinate also needs the subordinatePlayerSkillMenu config flag on.
        return entity.method_5805() && SubordinateHelper.isSubordinate(player, entity)
                && (!(entity instanceof class_1657) || ExpandedSkillStorage.config.subordinatePlayerSkillMenu);
    }

    public static void renderTabIcon(class_332 graphics, class_437 screen, int id, int guiLeft, int guiTop, int mX, int mY) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == id) {
                // Draws the icon 6 px inside the tab; it takes column i of a strip that is
                // TABS.length*16 = 48 px wide, so the main menu's icon is at u=0 and the magic
                // icon at u=32.
                graphics.method_25290(TAB_ICONS, guiLeft + i * 28 + 6, guiTop - 22, i * 16, 0, 16, 16, TABS.length * 16, 16);
            }
        }
    }
}
