/*
 * Declares the callbacks that skill-tallying storages answer and a shared static grant path that
 * implementations call. The two-argument grantSkill keeps default mastery. The boolean overload
 * can raise mastery to the skill's maximum and tags the grant with a learning source text. The
 * instance overload checks cost, learns the skill and messages the owner.
 */
package com.quateto.tensura_better_subs.entity;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.util.SubordinateHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public interface IExpandedSkillAcquisition {

    boolean usedSkillItem(class_1792 item, class_1309 entity);

    void attemptTallyKill(class_1297 killedEntity, class_1309 entity);

    void attemptTallyDamage(class_1309 entity, float amount);

    void entityEPUpdate(class_1309 entity);

    static boolean grantSkill(class_1309 entity, ManasSkill skill) {
        return grantSkill(entity, skill, false);
    }

    static boolean grantSkill(class_1309 entity, ManasSkill skill, boolean maxMastery) {
        ManasSkillInstance instance = skill.createDefaultInstance();

        if (maxMastery) {
            // Mastery is raised before learning, so the learned instance already holds the
            // maximum.
            instance.setMastery(instance.getMaxMastery());
        }

        return grantSkill(entity, instance, class_2561.method_43471("tensura_better_subs.skill_source.learning"));
    }

    /**
     * For a TensuraSkill, refuses when its acquiring Magicule cost exceeds the entity's current
     * Magicule, with an equal amount allowed; other skills skip this check. On a successful learn,
     * a class_3222 owner is sent the entity's name, the skill's display name and the source, and
     * the return value is whether learning succeeded.
     */
    static boolean grantSkill(class_1309 entity, ManasSkillInstance instance, class_2561 source) {
        if (instance.getSkill() instanceof TensuraSkill tensuraSkill) {
            if (tensuraSkill.getAcquiringMagiculeCost(instance) > TensuraStorages.getExistenceFrom(entity).getMagicule()) {
                return false;
            }
        }

        boolean learned = SkillHelper.learnSkill(entity, instance);
        if (learned) {
            class_1309 owner = SubordinateHelper.getSubordinateOwner(entity);
            if (owner instanceof class_3222 player) {
                player.method_43496(class_2561.method_43469("tensura_better_subs.skill.subordinate_acquire_skill",
                        entity.method_5477(), instance.getChatDisplayName(true), source));
            }
            return true;
        }
        return false;
    }

    /**
     * Requests a deferred EP recheck to be run by the next tickStorage.
     */
    void markUpdateExistence();

    void tickStorage(class_1309 entity);
}
