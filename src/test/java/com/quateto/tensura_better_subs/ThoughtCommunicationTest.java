/*
 * Tests the owner's thought communication skill with its extra modes: mode 2 opens an aimed
 * subordinate's menu, mode 3 selects one, and mode 4 makes the selected one press and release a
 * skill, with player subordinates refused. The owner learns the skill fresh in each test and is
 * set to full mastery, since nextMode answers differently without it. aimAt and press supply the
 * aiming and key input each mode acts on.
 */
package com.quateto.tensura_better_subs;

import static com.quateto.tensura_better_subs.TestWorld.lastMessage;
import static com.quateto.tensura_better_subs.TestWorld.learn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quateto.tensura_better_subs.client.screen.SubordinateMainScreen;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.skill.impl.TickingSkill;
import io.github.manasmods.tensura.ability.skill.common.ThoughtCommunicationSkill;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.io.InputStreamReader;
import java.util.stream.IntStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ThoughtCommunicationTest {
    private final TestWorld world = new TestWorld();
    private final ThoughtCommunicationSkill skill = CommonSkills.THOUGHT_COMMUNICATION.get();
    private final ManasSkillInstance instance = learn(world.owner, CommonSkills.THOUGHT_COMMUNICATION);

    ThoughtCommunicationTest() {
        instance.setMastery(instance.getMaxMastery());
    }

    private void aimAt(class_1309 target) {
        // The target is put at (0, 0, 3) and the owner is turned toward it; the owner's own
        // position is not set.
        target.method_5814(0, 0, 3);
        world.owner.lookAt(target);
    }

    private void press(int key, int mode) {
        SkillAPI.getSkillsFrom(world.owner).startHoldSkill(instance, key, mode);
    }

    @Test
    void modeTwoOpensTheAimedSubordinatesMenuAndRefusesPlayerSubordinates() {
        aimAt(world.subordinate);
        press(0, 2);
        assertInstanceOf(SubordinateMainScreen.class, class_310.method_1551().field_1755);

        class_310.method_1551().field_1755 = null;
        // Moves the goblin off the spot where aimAt places the next target, so the player is the
        // one aimed at.
        world.subordinate.method_5814(10, 0, 0);
        aimAt(world.owned(new class_3222(world.level)));
        press(0, 2);
        assertNull(class_310.method_1551().field_1755);
        assertEquals("tensura.targeting.not_allowed", lastMessage(world.owner));
    }

    @Test
    void modeThreeSelectsASubordinateWhoseSkillModeFourPressesAndReleases() {
        learn(world.subordinate, ExtraSkills.HAKI);
        // Haki goes into slot 1 of preset 0; it is later pressed with key number 1.
        TensuraStorages.getAbilityFrom(world.subordinate).setAbilitySlot(0, 1, ExtraSkills.HAKI.get(), 0);
        aimAt(world.subordinate);
        press(0, 3);
        assertTrue(lastMessage(world.owner).startsWith("tensura_better_subs.targeting.sub_selected"));

        press(1, 4);
        assertTrue(TickingSkill.isTickingSkill(world.subordinate, ExtraSkills.HAKI.get()));
        assertTrue(lastMessage(world.owner).startsWith("tensura_better_subs.skill.request_skill_use_successful"));
        ((SkillStorage) SkillAPI.getSkillsFrom(world.owner)).handleSkillRelease(instance, 1, 4, false);
        assertFalse(TickingSkill.isTickingSkill(world.subordinate, ExtraSkills.HAKI.get()));
    }

    @Test
    void modesCycleBothWaysWhenMasteredAndSwitchMovementAndMenuWhenNot() {
        // With five modes (0 to 4) and full mastery, false steps forward and true steps back,
        // wrapping at the ends: 4 gives 0, 0 back gives 4, 3 back gives 2.
        assertEquals(0, skill.nextMode(world.owner, instance, 4, false));
        assertEquals(4, skill.nextMode(world.owner, instance, 0, true));
        assertEquals(2, skill.nextMode(world.owner, instance, 3, true));

        // At zero mastery these checks move only between modes 0 and 2: 0 forward gives 2, and 2
        // back gives 0.
        instance.setMastery(0);
        assertEquals(2, skill.nextMode(world.owner, instance, 0, false));
        assertEquals(0, skill.nextMode(world.owner, instance, 2, true));
    }

    @Test
    void everyModeHasANameInTheLanguageFile() throws Exception {
        JsonObject lang = new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream("/assets/tensura_better_subs/lang/en_us.json"))).getAsJsonObject();
        // Modes 0 and 1 are skipped, so five modes check 2, 3 and 4; getString yields the bare key
        // here, as SubordinateMenuTest's name check also shows.
        IntStream.range(2, instance.getModes()).forEach(mode -> assertTrue(lang.has(skill.getModeName(instance, mode).getString()), "mode " + mode));
    }
}
