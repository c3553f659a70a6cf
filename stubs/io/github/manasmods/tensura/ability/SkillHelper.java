// Stand-in for Tensura's SkillHelper: learning a skill, which fails when it is already learned.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.minecraft.class_1309;

public final class SkillHelper {
    public static boolean learnSkill(class_1309 entity, ManasSkillInstance instance) {
        return SkillAPI.getSkillsFrom(entity).learnSkill(instance);
    }
}
