// Stand-in for ManasCore's Skills: the skills an entity has learned and holds.
package io.github.manasmods.manascore.skill.api;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.class_2960;

public interface Skills {
    Collection<ManasSkillInstance> getLearnedSkills();

    Optional<ManasSkillInstance> getSkill(ManasSkill skill);

    Optional<ManasSkillInstance> getSkill(class_2960 id);

    boolean learnSkill(ManasSkillInstance instance);

    boolean startHoldSkill(ManasSkillInstance instance, int keyNumber, int mode);

    void checkAndMarkDirty(ManasSkillInstance instance);
}
