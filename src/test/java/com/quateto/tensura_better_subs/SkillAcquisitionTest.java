/*
 * Checks the ways a tamed subordinate learns skills: kills of certain monsters, items its owner
 * feeds it, damage it takes and a rise in its max EP, plus the owner's chat notice and the saving
 * of kill tallies. Each test acts through TestWorld's helpers and then asks knows whether the
 * subordinate's skill storage holds the skill. Feeding puts a stack with the owner and runs
 * method_7287 on the subordinate, so the stack's count shows whether an item was used.
 */
package com.quateto.tensura_better_subs;

import static com.quateto.tensura_better_subs.TestWorld.kill;
import static com.quateto.tensura_better_subs.TestWorld.knows;
import static com.quateto.tensura_better_subs.TestWorld.lastMessage;
import static com.quateto.tensura_better_subs.TestWorld.setMaxEP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.registry.block.TensuraBlocks;
import io.github.manasmods.tensura.registry.entity.MonsterEntityTypes;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

/**
 * Thresholds come from the tests' config/tensura_better_subs.json.
 */
class SkillAcquisitionTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own world whose subordinate
     * starts with the 10,000 magicules that TestWorld.owned gives.
     */
    private final TestWorld world = new TestWorld();
    private final TensuraTamableEntity subordinate = world.subordinate;

    /**
     * The stack starts at five and is returned as the same object the owner holds, so a count of 4
     * afterward means exactly one item was taken.
     */
    private class_1799 feed(class_1792 item) {
        class_1799 stack = new class_1799(item, 5);
        world.owner.method_6122(class_1268.field_5808, stack);
        world.owner.method_7287(subordinate, class_1268.field_5808);
        return stack;
    }

    @Test
    void aKillTeachesTheSubordinateAndTellsItsOwner() {
        kill(world.spawn(MonsterEntityTypes.EVIL_CENTIPEDE), subordinate);

        var paralysis = SkillAPI.getSkillsFrom(subordinate).getSkill(CommonSkills.PARALYSIS.get()).orElseThrow();
        assertTrue(paralysis.isMastered(subordinate));
        // Only a prefix is compared: the acquire key, then the subordinate's type and the skill's
        // key; any later arguments are not pinned.
        assertTrue(lastMessage(world.owner).startsWith("tensura_better_subs.skill.subordinate_acquire_skill[goblin, tensura.skill.paralysis"));
    }

    @Test
    void feedingACharybdisCoreTeachesItsSkillsAndUsesOneUpOnlyWhenItCounts() {
        class_1799 stack = feed(TensuraBlocks.CHARYBDIS_CORE.get().method_8389());
        assertTrue(knows(subordinate, ExtraSkills.MAGIC_JAMMING) && knows(subordinate, ExtraSkills.ULTRASPEED_REGENERATION)
                && knows(subordinate, ExtraSkills.GRAVITY_MANIPULATION));
        // One core teaches all three skills and costs one item, five down to four.
        assertEquals(4, stack.method_7947());

        // A second use with the same stack finds every skill already known, so the count must stay
        // at 4.
        world.owner.method_7287(subordinate, class_1268.field_5808);
        assertEquals(4, stack.method_7947(), "a core that teaches nothing more is kept");
    }

    @Test
    void damageTakenAndARiseInMaxEPTeachOnTheNextTick() {
        setMaxEP(subordinate, 100);
        // The source names no attacker; strengthen body is expected straight after this hit, with
        // no tick in between.
        subordinate.method_5643(new class_1282(null), 10);
        assertTrue(knows(subordinate, ExtraSkills.STRENGTHEN_BODY));

        assertFalse(knows(subordinate, CommonSkills.WATER_CURRENT_CONTROL));
        // Water current control is absent before and present after one level tick, so the max EP
        // rise is expected to be acted on only during a tick.
        world.tick(1);
        assertTrue(knows(subordinate, CommonSkills.WATER_CURRENT_CONTROL));
    }

    @Test
    void talliesAreSavedAndLoadedWithTheEntity() {
        kill(world.spawn(MonsterEntityTypes.SLIME), subordinate);
        class_2487 saved = subordinate.method_5647(new class_2487());

        TensuraTamableEntity reloaded = world.owned(new TensuraTamableEntity(new class_1299<>("goblin"), world.level));
        // A lone kill does not teach self-regeneration in theConfigFileSetsTheThresholds, so
        // learning it from this one metal slime kill shows the slime kill saved in the tag was
        // read back.
        reloaded.method_5651(saved);
        kill(world.spawn(MonsterEntityTypes.METAL_SLIME), reloaded);
        assertTrue(knows(reloaded, CommonSkills.SELF_REGENERATION));
    }

    @Test
    void theConfigFileSetsTheThresholds() {
        kill(world.spawn(MonsterEntityTypes.SUPERMASSIVE_SLIME), subordinate);
        assertFalse(knows(subordinate, CommonSkills.SELF_REGENERATION));
        // The second slime-type kill reaches the count set in the config file.
        kill(world.spawn(MonsterEntityTypes.SLIME), subordinate);
        assertTrue(knows(subordinate, CommonSkills.SELF_REGENERATION));
    }

    @Test
    void poisonNeedsBothSpiderKillsAndSpiderEyesInEitherOrder() {
        kill(world.spawn(MonsterEntityTypes.BLACK_SPIDER), subordinate);
        assertFalse(knows(subordinate, CommonSkills.POISON));
        // Feeding after the spider kill completes the requirements; the returned stack also stays
        // with the owner for the steps below.
        class_1799 eyes = feed(class_1802.field_8680);
        assertTrue(knows(subordinate, CommonSkills.POISON));
        assertEquals(4, eyes.method_7947());
        world.owner.method_7287(subordinate, class_1268.field_5808);
        assertEquals(4, eyes.method_7947(), "eyes past the count are kept");

        TensuraTamableEntity other = world.owned(new TensuraTamableEntity(new class_1299<>("goblin"), world.level));
        // The other goblin is fed first from the same stack, the opposite order, and must not
        // learn poison until its own spider kill.
        world.owner.method_7287(other, class_1268.field_5808);
        assertFalse(knows(other, CommonSkills.POISON));
        kill(world.spawn(MonsterEntityTypes.BLACK_SPIDER), other);
        assertTrue(knows(other, CommonSkills.POISON));
    }

    @Test
    void aGrantWaitsForTheMagiculesOfItsCostUntilALaterKill() {
        TensuraStorages.getExistenceFrom(subordinate).setMagicule(0);
        kill(world.spawn(MonsterEntityTypes.SLIME), subordinate);
        // With no magicules the kills meet the count, but the grant is not made.
        kill(world.spawn(MonsterEntityTypes.SLIME), subordinate);
        assertFalse(knows(subordinate, CommonSkills.SELF_REGENERATION));

        // Once the cost can be paid, a single further kill grants the skill, so the count already
        // met was not lost.
        TensuraStorages.getExistenceFrom(subordinate).setMagicule(2_000);
        kill(world.spawn(MonsterEntityTypes.SLIME), subordinate);
        assertTrue(knows(subordinate, CommonSkills.SELF_REGENERATION));
    }

    @Test
    void strengthNeedsTheKillsAndTheMaxEP() {
        kill(world.spawn(MonsterEntityTypes.SLIME), subordinate);
        kill(world.spawn(MonsterEntityTypes.BLACK_SPIDER), subordinate);
        // The two kills alone do not teach strength; it comes only after max EP is raised and a
        // tick runs.
        assertFalse(knows(subordinate, CommonSkills.STRENGTH));
        setMaxEP(subordinate, 100);
        world.tick(1);
        assertTrue(knows(subordinate, CommonSkills.STRENGTH));
    }

    @Test
    void corrosionAlsoGoesToTheOwnersNearbySubordinatesThatFoughtTheOrcDisaster() {
        class_1309 orc = world.spawn(MonsterEntityTypes.ORC_DISASTER);
        TensuraTamableEntity fought = world.owned(new TensuraTamableEntity(new class_1299<>("goblin"), world.level));
        TensuraTamableEntity idle = world.owned(new TensuraTamableEntity(new class_1299<>("goblin"), world.level));
        // Only fought hits the orc, a damage of 1 credited to it; idle has the same owner but
        // never touches the orc.
        orc.method_5643(new class_1282(fought), 1);

        kill(orc, subordinate);
        assertTrue(knows(subordinate, CommonSkills.CORROSION));
        assertTrue(knows(fought, CommonSkills.CORROSION));
        assertFalse(knows(idle, CommonSkills.CORROSION));
    }
}
