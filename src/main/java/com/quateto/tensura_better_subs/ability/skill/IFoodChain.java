package com.quateto.tensura_better_subs.ability.skill;

import com.quateto.tensura_better_subs.BetterSubs;
import com.quateto.tensura_better_subs.network.s2c.OpenSkillGrantMenuPayload;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.util.ObjectSelectionHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;

/**
 * A skill that can provide its owner's skills to a subordinate in one of its modes.
 */
public interface IFoodChain {

    /**
     * The skill mode in which this skill provides skills.
     */
    int getProvideMode();

    /**
     * On the server, asks the user's client to open the skill-granting screen for the subordinate
     * the user aims at, naming the skill that grants.
     */
    default void openProvideMenu(class_1309 user, ManasSkill skill) {
        // Does nothing on the client, or when the user is not a server player.
        if (user.method_37908().method_8608() || !(user instanceof class_3222 player)) return;
        // Only an entity the user aims at within range 8 counts.
        class_1309 target = ObjectSelectionHelper.getTargetingEntity(user, 8, false, false);
        if (target == null) {
            player.method_7353(class_2561.method_43471("tensura.targeting.not_targeted").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
        } else if (SubordinateHelper.isSubordinate(player, target) && BetterSubs.getSkillExpansionFrom(target) != null) {
            // The granting skill travels as its registry id, not as the skill object.
            NetworkManager.sendToPlayer(player, new OpenSkillGrantMenuPayload(target.method_5628(), SkillAPI.getSkillRegistry().getId(skill)));
        } else {
            player.method_7353(class_2561.method_43471("tensura.targeting.not_allowed"), true);
        }
    }
}
