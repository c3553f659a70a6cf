// Stand-in for Tensura's TensuraSkill: acquiring cost, coloured name and modes of an ability.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public abstract class TensuraSkill extends ManasSkill {
    private class_5250 coloredName;

    public double getAcquiringMagiculeCost(ManasSkillInstance instance) {
        return 0;
    }

    /** The skill's own name component, made once. */
    public class_5250 getColoredName() {
        if (coloredName == null) {
            coloredName = getName().method_27692(class_124.field_1075);
        }
        return coloredName;
    }

    public String getModeId(ManasSkillInstance instance, int mode) {
        return "default";
    }

    public class_2561 getModeName(ManasSkillInstance instance, int mode) {
        return class_2561.method_43471("tensura.skill.mode." + getModeId(instance, mode));
    }

    /** The next mode, backwards when reverse, or -1 for a skill of one mode. */
    public int nextMode(class_1309 entity, ManasSkillInstance instance, int mode, boolean reverse) {
        int modes = instance.getModes();
        return modes <= 1 ? -1 : Math.floorMod(mode + (reverse ? -1 : 1), modes);
    }
}
