// Stand-in for Tensura's skill events: a skill being taken from one entity to another.
package io.github.manasmods.tensura.event;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkill;

import net.minecraft.class_1309;

public interface TensuraSkillEvents {
    Event<SkillPlunder> SKILL_PLUNDER = new Event<>(SkillPlunder.class);

    interface SkillPlunder {
        EventResult plunder(class_1309 user, class_1309 target, boolean steal, Changeable<ManasSkill> skill);
    }
}
