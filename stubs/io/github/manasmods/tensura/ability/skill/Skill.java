// Stand-in for Tensura's Skill: a skill of a type, whose type sets its acquiring cost.
package io.github.manasmods.tensura.ability.skill;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.TensuraSkill;

import java.util.Locale;

import net.minecraft.class_1309;
import net.minecraft.class_2561;

public class Skill extends TensuraSkill {
    private final SkillType type;

    public Skill(SkillType type) {
        this.type = type;
    }

    public SkillType getType() {
        return type;
    }

    @Override
    public double getAcquiringMagiculeCost(ManasSkillInstance instance) {
        return 1000 * type.ordinal();
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, class_1309 entity) {
        return true;
    }

    public enum SkillType {
        RESISTANCE, INTRINSIC, COMMON, EXTRA, UNIQUE, ULTIMATE;

        public class_2561 getName() {
            return class_2561.method_43471("tensura.skill.type." + name().toLowerCase(Locale.ROOT));
        }
    }
}
