// Stand-in for ManasCore's ManasSkill: a registered skill, its modes and its key actions.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.skill.impl.SkillRegistry;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public class ManasSkill {
    public ManasSkillInstance createDefaultInstance() {
        return new ManasSkillInstance(this);
    }

    public class_2960 getRegistryName() {
        return SkillRegistry.SKILLS.getId(this);
    }

    public class_5250 getName() {
        class_2960 id = getRegistryName();
        return class_2561.method_43471(id.method_12836() + ".skill." + id.method_12832());
    }

    public class_5250 getChatDisplayName(boolean withDescription) {
        return getName().method_27661();
    }

    public class_2960 getSkillIcon() {
        class_2960 id = getRegistryName();
        return class_2960.method_60655(id.method_12836(), "textures/skill/" + id.method_12832() + ".png");
    }

    public int getModes(ManasSkillInstance instance) {
        return 1;
    }

    public double getMaxMastery() {
        return 100;
    }

    public boolean canBeToggled(ManasSkillInstance instance, class_1309 entity) {
        return false;
    }

    public void onToggleOn(ManasSkillInstance instance, class_1309 entity) {}

    public void onToggleOff(ManasSkillInstance instance, class_1309 entity) {}

    public void onPressed(ManasSkillInstance instance, class_1309 entity, int keyNumber, int mode) {}

    public void onRelease(ManasSkillInstance instance, class_1309 entity, int heldTicks, int keyNumber, int mode) {}
}
