// Stand-in for ManasCore's SkillStorage: learned skills, and holds started through onPressed until released through onRelease.
package io.github.manasmods.manascore.skill.impl;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;
import io.github.manasmods.manascore.storage.impl.StorageManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public class SkillStorage extends Storage implements Skills {
    private static final StorageKey<SkillStorage> KEY = StorageManager.register(class_2960.method_60655("manascore", "skills"), SkillStorage.class,
            entity -> entity instanceof class_1309, entity -> new SkillStorage((class_1309) entity));
    private final Map<ManasSkill, ManasSkillInstance> learned = new LinkedHashMap<>();
    private final Map<ManasSkill, Integer> heldSince = new HashMap<>();
    private final class_1309 owner;

    protected SkillStorage(class_1309 owner) {
        super(owner);
        this.owner = owner;
    }

    public static StorageKey<SkillStorage> getKey() {
        return KEY;
    }

    @Override
    public Collection<ManasSkillInstance> getLearnedSkills() {
        return learned.values();
    }

    @Override
    public Optional<ManasSkillInstance> getSkill(ManasSkill skill) {
        return Optional.ofNullable(learned.get(skill));
    }

    @Override
    public Optional<ManasSkillInstance> getSkill(class_2960 id) {
        return getSkill(SkillRegistry.SKILLS.get(id));
    }

    @Override
    public boolean learnSkill(ManasSkillInstance instance) {
        return learned.putIfAbsent(instance.getSkill(), instance) == null;
    }

    @Override
    public boolean startHoldSkill(ManasSkillInstance instance, int keyNumber, int mode) {
        if (instance == null || instance.onCoolDown(mode) || !instance.canInteractSkill(owner)) {
            return false;
        }
        instance.getSkill().onPressed(instance, owner, keyNumber, mode);
        heldSince.put(instance.getSkill(), owner.field_6012);
        return true;
    }

    public void handleSkillRelease(ManasSkillInstance instance, int keyNumber, int mode, boolean fromServer) {
        Integer since = heldSince.remove(instance.getSkill());
        if (since != null) {
            instance.getSkill().onRelease(instance, owner, owner.field_6012 - since, keyNumber, mode);
        }
    }

    public boolean isHeld(ManasSkill skill) {
        return heldSince.containsKey(skill);
    }

    @Override
    public void checkAndMarkDirty(ManasSkillInstance instance) {
        markDirty();
    }

    /** One tick of every learned skill's cooldowns. */
    public void tick() {
        learned.values().forEach(ManasSkillInstance::tickCoolDowns);
    }
}
