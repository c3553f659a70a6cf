package com.quateto.tensura_better_subs.ability.skill;

import com.quateto.tensura_better_subs.config.ExpandedSkillConfig;
import com.quateto.tensura_better_subs.entity.ExpandedSkillStorage;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.class_1657;

/**
 * Which abilities an owner may grant to a subordinate, and at what cost.
 */
public class SkillGranting {
    /**
     * Bound once, when this class loads.
     */
    public static final ExpandedSkillConfig.SkillGranting CONFIG = ExpandedSkillStorage.config.SkillGranting;

    /**
     * Skills always qualify; other abilities (magic, battlewills) only when the config allows them.
     */
    public static boolean isValidSkillInstance(ManasSkillInstance instance, class_1657 player) {
        // Magic and battlewills are refused unless allowNonSkillGrants is set; the tests show
        // magic refused while it is off.
        return instance.getSkill() instanceof Skill || (CONFIG.allowNonSkillGrants && instance.getSkill() instanceof TensuraSkill);
    }

    /**
     * A skill's acquiring cost, or the default cost for abilities without one, times the overall
     * multiplier.
     */
    public static double getAcquisitionCost(ManasSkillInstance instance, class_1657 player) {
        // Example: a skill costing 2,000 with a multiplier of 10 costs 20,000.
        double cost = instance.getSkill() instanceof Skill skill ? skill.getAcquiringMagiculeCost(instance) : CONFIG.defaultAbilityGrantCost;
        return cost * CONFIG.skillGrantCostMultiplier;
    }
}
