// Stand-in for Tensura's extra skills, registered as tensura:<name>.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.tensura.ability.skill.Skill;

public final class ExtraSkills {
    public static final RegistrySupplier<Skill> DEMON_LORD_HAKI = extra("demon_lord_haki");
    public static final RegistrySupplier<Skill> GRAVITY_MANIPULATION = extra("gravity_manipulation");
    public static final RegistrySupplier<Skill> HAKI = extra("haki");
    public static final RegistrySupplier<Skill> HERO_HAKI = extra("hero_haki");
    public static final RegistrySupplier<Skill> INFINITE_REGENERATION = extra("infinite_regeneration");
    public static final RegistrySupplier<Skill> MAGIC_JAMMING = extra("magic_jamming");
    public static final RegistrySupplier<Skill> MORTAL_FEAR = extra("mortal_fear");
    public static final RegistrySupplier<Skill> STEEL_STRENGTH = extra("steel_strength");
    public static final RegistrySupplier<Skill> STRENGTHEN_BODY = extra("strengthen_body");
    public static final RegistrySupplier<Skill> ULTRASPEED_REGENERATION = extra("ultraspeed_regeneration");

    private static RegistrySupplier<Skill> extra(String name) {
        return CommonSkills.register(name, new Skill(Skill.SkillType.EXTRA));
    }
}
