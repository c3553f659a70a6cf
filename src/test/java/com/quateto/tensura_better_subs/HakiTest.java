/*
 * Tests when a tamed subordinate uses Haki. The subordinate has a max EP of 1,000 and Haki in an
 * ability slot, and it faces a slime with a max EP of 100. The world is advanced tick by tick, and
 * each test checks whether Haki is being held.
 */
package com.quateto.tensura_better_subs;

import static com.quateto.tensura_better_subs.TestWorld.learn;
import static com.quateto.tensura_better_subs.TestWorld.setMaxEP;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.manasmods.manascore.skill.impl.TickingSkill;
import io.github.manasmods.tensura.registry.entity.MonsterEntityTypes;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.class_1309;

import org.junit.jupiter.api.Test;

/**
 * The tamed entity checks for Haki once every 20 ticks.
 */
class HakiTest {
    private final TestWorld world = new TestWorld();
    private final class_1309 target = world.spawn(MonsterEntityTypes.SLIME);

    HakiTest() {
        learn(world.subordinate, ExtraSkills.HAKI);
        // Puts Haki into an ability slot so the subordinate can use it, not just know it.
        TensuraStorages.getAbilityFrom(world.subordinate).setAbilitySlot(0, 0, ExtraSkills.HAKI.get(), 0);
        setMaxEP(world.subordinate, 1_000);
        setMaxEP(target, 100);
        world.subordinate.method_5980(target);
    }

    private boolean holdingHaki() {
        return TickingSkill.isTickingSkill(world.subordinate, ExtraSkills.HAKI.get());
    }

    @Test
    void aTamedEntityHoldsHakiOnACloseWeakTargetThenReleasesAndCoolsDown() {
        target.method_5814(0, 0, 3);
        // Within the first 40 ticks at three blocks, Haki should start being held.
        world.tick(40);
        assertTrue(holdingHaki());
        // After 100 more ticks the hold must have ended.
        world.tick(100);
        assertFalse(holdingHaki());
        // Thirty checks of 20 ticks each, 600 ticks in all, during which Haki must not start
        // again.
        for (int check = 0; check < 30; check++) {
            world.tick(20);
            assertFalse(holdingHaki(), "cool-down check " + check);
        }
        // The check after the 600 cooling ticks starts the hold again.
        world.tick(20);
        assertTrue(holdingHaki());
    }

    @Test
    void aTargetFirstSeenFarAwayGetsHakiOnceItComesClose() {
        // At 20 blocks, 40 ticks pass without Haki, so distance alone keeps it off.
        target.method_5814(0, 0, 20);
        world.tick(40);
        assertFalse(holdingHaki());
        target.method_5814(0, 0, 3);
        // Once the slime is three blocks away, the next 20-tick check starts the hold.
        world.tick(20);
        assertTrue(holdingHaki());
    }
}
