/*
 * Drives the subordinate ability screens as a player would, with clicks at fixed offsets from the
 * open screen's corner, scrolling, hovering and keys, and then reads the subordinate's ability
 * storage to see that each change was applied. Client and server share one storage and the
 * loopback network here, so a result can be read right after the input that made it. A player
 * subordinate is also checked to be refused even with the player skill menu switch turned on.
 */
package com.quateto.tensura_better_subs;

import static com.quateto.tensura_better_subs.TestWorld.kill;
import static com.quateto.tensura_better_subs.TestWorld.lastMessage;
import static com.quateto.tensura_better_subs.TestWorld.learn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quateto.tensura_better_subs.client.screen.AbilityCategoriesScreenEntity;
import com.quateto.tensura_better_subs.client.screen.AbilitySelectionScreenEntity;
import com.quateto.tensura_better_subs.client.screen.ScreenHelperSubordinates;
import com.quateto.tensura_better_subs.entity.ExpandedSkillStorage;
import com.quateto.tensura_better_subs.network.c2s.RequestSubordinateAbilityModeChangePacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.client.TensuraKeybinds;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.IAbility;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class SubordinateMenuTest {
    private final TestWorld world = new TestWorld();
    private final IAbility ability = TensuraStorages.getAbilityFrom(world.subordinate);
    private final ManasSkillInstance strength = learn(world.subordinate, CommonSkills.STRENGTH);

    /**
     * The cast fails if the open screen is not a SimpleScreen, and gives null when none is open,
     * which the closing checks rely on.
     */
    private static SimpleScreen screen() {
        return (SimpleScreen) class_310.method_1551().field_1755;
    }

    /** Clicks one pixel inside the widget placed at the given offset from the open screen's corner. */
    private static void click(int x, int y, int button) {
        // The screen is fetched again on each click, so after a click opens a new screen the
        // offsets are relative to that one.
        screen().method_25402(screen().guiLeft + x + 1, screen().guiTop + y + 1, button);
    }

    @Test
    void everyChangeMadeInTheMenusHoldsOnTheServer() {
        // Gluttony fills slot 0 of presets 0 and 2, so the later checks can tell the active preset
        // 0 apart from the inactive preset 2.
        learn(world.subordinate, UniqueSkills.GLUTTONY);
        ability.setAbilitySlot(0, 0, UniqueSkills.GLUTTONY.get(), 0);
        ability.setAbilitySlot(2, 0, UniqueSkills.GLUTTONY.get(), 0);
        ScreenHelperSubordinates.openScreen(4, world.subordinate);
        // Each offset is a widget position on the screen open at that moment; what a click does is
        // pinned only by the assertion after it.
        click(28, -28, 0);
        assertInstanceOf(AbilityCategoriesScreenEntity.class, screen());
        click(19, 83, 0);
        assertInstanceOf(AbilitySelectionScreenEntity.class, screen());

        click(19, 45, 0);
        click(146, 106, 0);
        assertSame(CommonSkills.STRENGTH.get(), ability.getAbilitySlot(0, 1).getSkill());
        click(146, 60, 0);
        assertTrue(strength.isToggled());

        click(5, 28, 0);
        click(148, 40, 0);
        screen().method_25401(screen().guiLeft + 150, screen().guiTop + 90, 0, -1);
        // Client and server share one storage here, so the screen's own prediction moves it a step too.
        assertNotEquals(0, ability.getAbilitySlot(2, 0).getMode());
        assertEquals(0, ability.getAbilitySlot(0, 0).getMode(), "the active preset is left alone");
        // The same widget clicked again makes preset 2 the active one.
        click(148, 40, 0);
        assertEquals(2, ability.getActivePreset());
        // Button 2 on the slot empties it.
        click(150, 84, 2);
        assertNull(ability.getAbilitySlot(2, 0).getSkill());
    }

    @Test
    void hoveringASlotLeavesTheSkillsNameAndTheScreenClosesForALostSubordinate() {
        ability.setAbilitySlot(0, 0, CommonSkills.STRENGTH.get(), 0);
        ScreenHelperSubordinates.openScreen(1, world.subordinate);
        // Two frames are drawn with the cursor over the slot; the skill's own colored name must
        // then still be its bare key, so hovering must not alter it.
        for (int frame = 0; frame < 2; frame++) {
            screen().method_25394(new class_332(), screen().guiLeft + 150, screen().guiTop + 90, 0);
        }
        assertEquals("tensura.skill.strength", CommonSkills.STRENGTH.get().getColoredName().getString());

        kill(world.subordinate, world.owner);
        // After the subordinate dies, a single drawn frame is enough for the screen to close
        // itself.
        screen().method_25394(new class_332(), 0, 0, 0);
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    void theMainMenuKeyClosesTheScreenAndTheInventoryKeyDoesNot() {
        ScreenHelperSubordinates.openScreen(2, world.subordinate);
        // This first key is handled (true) yet leads to the categories screen instead of closing.
        assertTrue(screen().method_25404(class_310.method_1551().field_1690.field_1822.key(), 0, 0));
        assertInstanceOf(AbilityCategoriesScreenEntity.class, screen());
        screen().method_25404(TensuraKeybinds.MAIN_GUI.key(), 0, 0);
        assertNull(screen());
        // Closing with the main menu key also leaves the mouse grabbed.
        assertTrue(class_310.method_1551().field_1729.grabbed);
    }

    @Test
    void aPlayerSubordinateIsNotChangedWhileManipulationIsOff() {
        class_3222 player = world.owned(new class_3222(world.level));
        // The switch is static config seen by every test, so finally turns it back off even if the
        // send throws.
        ExpandedSkillStorage.config.subordinatePlayerSkillMenu = true;
        try {
            NetworkManager.sendToServer(RequestSubordinateAbilityModeChangePacket.changePresetPacket(player.method_5667(), 3, true));
        } finally {
            ExpandedSkillStorage.config.subordinatePlayerSkillMenu = false;
        }
        assertEquals(0, TensuraStorages.getAbilityFrom(player).getActivePreset());
        assertEquals("tensura.targeting.not_allowed", lastMessage(world.owner));
    }
}
