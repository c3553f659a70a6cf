/*
 * Carries an entity id and a skill id so the client can open a skill-granting screen. The stream
 * codec writes both through encode and reads them back through the buffer constructor. On the
 * client, handle finds the entity in the player's world and opens the screen only if the skill is
 * registered as an IFoodChain and SubordinateHelper reports the entity as the player's
 * subordinate.
 */
package com.quateto.tensura_better_subs.network.s2c;

import com.quateto.tensura_better_subs.ability.skill.IFoodChain;
import com.quateto.tensura_better_subs.client.screen.ScreenHelperSubordinates;

import dev.architectury.networking.NetworkManager;
import dev.architectury.utils.Env;

import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.tensura.util.SubordinateHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record OpenSkillGrantMenuPayload(int entityID, class_2960 skillGrantingSkill) implements class_8710 {
    public static final class_8710.class_9154<OpenSkillGrantMenuPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(
            "tensura_better_subs", "open_skill_granting_menu"));

    public static final class_9139<class_2540, OpenSkillGrantMenuPayload> STREAM_CODEC =
            class_8710.method_56484((payload, buf) -> payload.encode(buf), OpenSkillGrantMenuPayload::new);

    /**
     * Reads the int before the identifier, the same order encode writes them; changing one order
     * without the other breaks decoding.
     */
    public OpenSkillGrantMenuPayload(class_2540 buf) {
        this(buf.readInt(), buf.method_10810());
    }

    public void encode(class_2540 buf) {
        buf.method_53002(this.entityID);
        buf.method_10812(this.skillGrantingSkill);
    }

    public void handle(NetworkManager.PacketContext context) {
        // On the server this handler does nothing.
        if(context.getEnvironment() == Env.CLIENT) {
            // If the id matches no entity in this world, the instanceof check below rejects the
            // result and no screen opens.
            class_1297 entity = context.getPlayer().method_37908().method_8469(this.entityID);
            // Make sure this is a Skill that is capable of Skill Granting
            if(!(SkillRegistry.SKILLS.get(this.skillGrantingSkill) instanceof IFoodChain)) return;
            // Check that the Entity is our Subordinate
            if(!(entity instanceof class_1309 subordinate && SubordinateHelper.isSubordinate(context.getPlayer(), subordinate))) return;
            ScreenHelperSubordinates.openSkillGrantScreen(context.getPlayer(), subordinate, this.skillGrantingSkill);
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
