// Stand-in for ManasCore's SkillAPI: an entity's skills and the skill registry.
package io.github.manasmods.manascore.skill.api;

import dev.architectury.registry.registries.Registrar;

import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.storage.impl.StorageManager;

import net.minecraft.class_1309;

public final class SkillAPI {
    public static Skills getSkillsFrom(class_1309 entity) {
        return StorageManager.getStorage(entity, SkillStorage.getKey());
    }

    public static Registrar<ManasSkill> getSkillRegistry() {
        return SkillRegistry.SKILLS;
    }
}
