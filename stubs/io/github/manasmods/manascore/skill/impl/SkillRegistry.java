// Stand-in for ManasCore's SkillRegistry: every skill under its id.
package io.github.manasmods.manascore.skill.impl;

import dev.architectury.registry.registries.Registrar;

import io.github.manasmods.manascore.skill.api.ManasSkill;

public final class SkillRegistry {
    public static final Registrar<ManasSkill> SKILLS = new Registrar<>();
}
