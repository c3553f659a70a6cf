// Stand-in for ManasCore's TickingSkill: whether an entity is holding a skill.
package io.github.manasmods.manascore.skill.impl;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.storage.impl.StorageManager;

import net.minecraft.class_1309;

public final class TickingSkill {
    public static boolean isTickingSkill(class_1309 entity, ManasSkill skill) {
        return StorageManager.getStorage(entity, SkillStorage.getKey()).isHeld(skill);
    }
}
