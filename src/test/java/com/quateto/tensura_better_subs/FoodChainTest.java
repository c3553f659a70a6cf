/*
 * Tests the granting flow end to end in a TestWorld. The owner looks at a subordinate three blocks
 * away and holds a food-chain skill in a provide mode, which should open a SkillGrantingScreen.
 * The grant is then driven either by a click on that screen or by a hand-built
 * SubordinateSkillGrantingPacket. The constructor sets the state every test relies on: 50,000
 * magicules on the owner, a max EP of 5,000 on the subordinate, and Strength learned by the owner.
 * The refusal test checks that each failed packet leaves the ability unlearned and the owner's
 * magicules untouched, and that no screen is open at the end.
 */
package com.quateto.tensura_better_subs;

import static com.quateto.tensura_better_subs.TestWorld.knows;
import static com.quateto.tensura_better_subs.TestWorld.lastMessage;
import static com.quateto.tensura_better_subs.TestWorld.learn;
import static com.quateto.tensura_better_subs.TestWorld.setMaxEP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quateto.tensura_better_subs.client.screen.SkillGrantingScreen;
import com.quateto.tensura_better_subs.network.c2s.SubordinateSkillGrantingPacket;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.tensura.ability.magic.Magic;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

class FoodChainTest {
    /**
     * Registered once when the class loads, so the owner has a magic ability to offer alongside
     * Strength.
     */
    private static final RegistrySupplier<Magic> WATER_BLADE = SkillRegistry.SKILLS.register(class_2960.method_60655("tensura", "water_blade"),
            () -> new Magic(Magic.MagicType.ASPECTUAL));
    private final TestWorld world = new TestWorld();
    private final TensuraTamableEntity subordinate = world.subordinate;

    FoodChainTest() {
        // Placed three blocks in front of the owner and looked at, so the owner's aim lands on it.
        subordinate.method_5814(0, 0, 3);
        world.owner.lookAt(subordinate);
        TensuraStorages.getExistenceFrom(world.owner).setMagicule(50_000);
        setMaxEP(subordinate, 5_000);
        learn(world.owner, CommonSkills.STRENGTH);
    }

    /** Presses the food-chain skill in its provide mode, aimed at the subordinate. */
    private ManasSkillInstance provide(RegistrySupplier<? extends ManasSkill> skill, int mode) {
        ManasSkillInstance instance = learn(world.owner, skill);
        // Starts holding the skill under key 0 with the given mode, which is what should open the
        // granting screen.
        SkillAPI.getSkillsFrom(world.owner).startHoldSkill(instance, 0, mode);
        return instance;
    }

    private void sendGrant(TensuraTamableEntity target, RegistrySupplier<? extends ManasSkill> skill) {
        // Always names Gluttony as the granting skill, whichever skill is offered.
        NetworkManager.sendToServer(new SubordinateSkillGrantingPacket(target.method_5667(), skill.get().getRegistryName(), UniqueSkills.GLUTTONY.get().getRegistryName()));
    }

    @Test
    void gluttonyGrantsAChosenSkillToTheSubordinateAimedAt() {
        ManasSkillInstance gluttony = provide(UniqueSkills.GLUTTONY, 6);

        SkillGrantingScreen screen = assertInstanceOf(SkillGrantingScreen.class, class_310.method_1551().field_1755);
        // Finds Strength's button by its label, which begins with the skill's translation key.
        class_339 strength = screen.method_25396().stream().filter(b -> b.method_25369().getString().startsWith("tensura.skill.strength")).findFirst().orElseThrow();
        // Clicks one pixel inside the button's top-left corner with button 0, which runs its click
        // action.
        screen.method_25402(strength.method_46426() + 1, strength.method_46427() + 1, 0);

        ManasSkillInstance granted = SkillAPI.getSkillsFrom(subordinate).getSkill(CommonSkills.STRENGTH.get()).orElseThrow();
        // The subordinate must get its own instance of Strength, not the owner's object.
        assertNotSame(SkillAPI.getSkillsFrom(world.owner).getSkill(CommonSkills.STRENGTH.get()).orElseThrow(), granted);
        // The owner should end with 30,000 magicules: 50,000 less 2,000 times 10.
        assertEquals(50_000 - 2_000 * 10, TensuraStorages.getExistenceFrom(world.owner).getMagicule());
        // A successful grant puts Gluttony on cool-down in the mode it was used in.
        assertTrue(gluttony.onCoolDown(6));
        assertTrue(lastMessage(world.owner).contains("tensura_better_subs.skill_source.food_chain"));
    }

    @Test
    void gourmetAndStarvedOpenTheSameScreen() {
        provide(UniqueSkills.GOURMET, 4);
        assertInstanceOf(SkillGrantingScreen.class, class_310.method_1551().field_1755);
        class_310.method_1551().field_1755 = null;
        provide(UniqueSkills.STARVED, 3);
        assertInstanceOf(SkillGrantingScreen.class, class_310.method_1551().field_1755);
    }

    @Test
    void thePacketRefusesWithoutChangingAnything() {
        ManasSkillInstance gluttony = learn(world.owner, UniqueSkills.GLUTTONY);
        learn(world.owner, WATER_BLADE);
        // Each refusal case sets up exactly one failing condition; the cool-down is cleared right
        // after, so it cannot also block the later cases.
        gluttony.setCoolDown(100, 6);
        sendGrant(subordinate, CommonSkills.STRENGTH);
        assertFalse(knows(subordinate, CommonSkills.STRENGTH), "on cool-down");
        gluttony.setCoolDown(0, 6);

        // The stray is given magicules and max EP, so only the missing ownership can refuse it.
        TensuraTamableEntity stray = world.level.method_8649(new TensuraTamableEntity(new class_1299<>("goblin"), world.level));
        TensuraStorages.getExistenceFrom(stray).setMagicule(10_000);
        setMaxEP(stray, 5_000);
        sendGrant(stray, CommonSkills.STRENGTH);
        assertFalse(knows(stray, CommonSkills.STRENGTH), "not a subordinate");

        // Lowered to 2,000, so only the max EP can block this grant.
        setMaxEP(subordinate, 2_000);
        sendGrant(subordinate, CommonSkills.STRENGTH);
        assertFalse(knows(subordinate, CommonSkills.STRENGTH), "max magicule not above the cost");

        // Raised again, so only the config setting that forbids granting magic can block Water
        // Blade.
        setMaxEP(subordinate, 10_000);
        sendGrant(subordinate, WATER_BLADE);
        assertFalse(knows(subordinate, WATER_BLADE), "magic is not granted while the config forbids it");
        // All four refused packets left the owner's magicules at the starting 50,000.
        assertEquals(50_000, TensuraStorages.getExistenceFrom(world.owner).getMagicule());
        // The packets were sent directly, so a refusal must not leave any screen open.
        assertNull(class_310.method_1551().field_1755);
    }
}
