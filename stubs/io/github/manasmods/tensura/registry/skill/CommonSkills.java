// Stand-in for Tensura's common skills, registered as tensura:<name>.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.common.ThoughtCommunicationSkill;

import net.minecraft.class_2960;

public final class CommonSkills {
    public static final RegistrySupplier<Skill> CORROSION = register("corrosion", new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> PARALYSIS = register("paralysis", new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> POISON = register("poison", new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> SELF_REGENERATION = register("self_regeneration", new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> STRENGTH = register("strength", new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<Skill> WATER_CURRENT_CONTROL = register("water_current_control", new Skill(Skill.SkillType.COMMON));
    public static final RegistrySupplier<ThoughtCommunicationSkill> THOUGHT_COMMUNICATION = register("thought_communication", new ThoughtCommunicationSkill());

    static <T extends ManasSkill> RegistrySupplier<T> register(String name, T skill) {
        return SkillRegistry.SKILLS.register(class_2960.method_60655("tensura", name), () -> skill);
    }
}
