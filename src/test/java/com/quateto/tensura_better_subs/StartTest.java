/*
 * Checks that starting the mod through StartLoader has taken effect: thought communication's
 * default instance reports five modes, gluttony implements IFoodChain, and the change-preset
 * packet is registered and handled, setting the subordinate's active preset to 3.
 */
package com.quateto.tensura_better_subs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.quateto.tensura_better_subs.ability.skill.IFoodChain;
import com.quateto.tensura_better_subs.network.c2s.RequestSubordinateAbilityModeChangePacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theLoaderAppliesTheMixinsAndRegistersThePackets() {
        assertEquals(5, CommonSkills.THOUGHT_COMMUNICATION.get().createDefaultInstance().getModes());
        assertInstanceOf(IFoodChain.class, UniqueSkills.GLUTTONY.get());

        TestWorld world = new TestWorld();
        // The loopback delivers at once with the client's player as sender, so the preset can be
        // read on the next line.
        NetworkManager.sendToServer(RequestSubordinateAbilityModeChangePacket.changePresetPacket(world.subordinate.method_5667(), 3, true));
        assertEquals(3, TensuraStorages.getAbilityFrom(world.subordinate).getActivePreset());
    }
}
