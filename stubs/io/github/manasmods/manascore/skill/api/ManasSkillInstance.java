// Stand-in for ManasCore's ManasSkillInstance: one entity's copy of a skill with mastery, toggle, tag and cooldowns.
package io.github.manasmods.manascore.skill.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_5250;

public class ManasSkillInstance {
    private final ManasSkill skill;
    private final Map<Integer, Integer> coolDowns = new HashMap<>();
    private double mastery;
    private boolean toggled;
    private class_2487 tag;

    public ManasSkillInstance(ManasSkill skill) {
        this.skill = skill;
    }

    public ManasSkill getSkill() {
        return skill;
    }

    public double getMastery() {
        return mastery;
    }

    public void setMastery(double mastery) {
        this.mastery = mastery;
    }

    public double getMaxMastery() {
        return skill.getMaxMastery();
    }

    public boolean isMastered(class_1309 entity) {
        return mastery >= getMaxMastery();
    }

    public int getModes() {
        return skill.getModes(this);
    }

    public class_2487 getOrCreateTag() {
        if (tag == null) {
            tag = new class_2487();
        }
        return tag;
    }

    public class_5250 getChatDisplayName(boolean withDescription) {
        return skill.getChatDisplayName(withDescription);
    }

    public ManasSkillInstance copy() {
        ManasSkillInstance copy = new ManasSkillInstance(skill);
        copy.mastery = mastery;
        copy.toggled = toggled;
        return copy;
    }

    public boolean onCoolDown(int mode) {
        return coolDowns.getOrDefault(mode, 0) > 0;
    }

    public void setCoolDown(int ticks, int mode) {
        coolDowns.put(mode, ticks);
    }

    /** One tick off every mode's cooldown. */
    public void tickCoolDowns() {
        coolDowns.replaceAll((mode, ticks) -> Math.max(0, ticks - 1));
    }

    public void markDirty() {}

    public boolean canInteractSkill(class_1309 entity) {
        return true;
    }

    public boolean canBeToggled(class_1309 entity) {
        return skill.canBeToggled(this, entity);
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public void onToggleOn(class_1309 entity) {
        skill.onToggleOn(this, entity);
    }

    public void onToggleOff(class_1309 entity) {
        skill.onToggleOff(this, entity);
    }
}
