/*
 * Keeps per-entity tallies of spider eyes eaten, spider, slime and centipede kills, total kills
 * and damage taken. It grants skills when those tallies and the entity's maximum EP reach the
 * configured thresholds. init registers the storage for entities that are both class_6025 and
 * class_1309 and not tagged as clones, and getKey returns the stored key, which stays null until
 * that registration runs. Item use, kills and damage update tallies and check the thresholds they
 * touch, while EP-only checks run in entityEPUpdate, called directly or deferred by
 * markUpdateExistence to the next tickStorage. Every grant goes through the static grantSkill
 * helpers, which refuse when the entity's Magicule is below the skill's cost.
 */
package com.quateto.tensura_better_subs.entity;

import com.quateto.tensura_better_subs.BetterSubs;
import com.quateto.tensura_better_subs.config.ExpandedSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageEvents;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.data.TensuraEntityTags;
import io.github.manasmods.tensura.registry.block.TensuraBlocks;
import io.github.manasmods.tensura.registry.entity.MonsterEntityTypes;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_6025;

public class ExpandedSkillStorage extends Storage implements IExpandedSkillAcquisition {

    /**
     * Shared by every storage instance; each check reads its thresholds from this object.
     */
    public static final ExpandedSkillConfig config = ConfigRegistry.getConfig(ExpandedSkillConfig.class);
    /**
     * Set only by the registration callback in init.
     */
    private static StorageKey<ExpandedSkillStorage> key = null;
    private int spiderEyesEaten = 0;
    private int spiderKills = 0;
    private int slimeKills = 0;
    private int centipedeKills = 0;
    private int totalKills = 0;
    private float damageTaken = 0;
    /**
     * Set by markUpdateExistence and cleared by tickStorage after one entityEPUpdate, so several
     * marks before a tick collapse into a single recheck.
     */
    private boolean existenceUpdated;

    public static void init() {
        StorageEvents.REGISTER_ENTITY_STORAGE.register((registry) -> {
            class_2960 resourceLocation = BetterSubs.rl("expanded_skill_storage");
            // The predicate picks which entities receive this storage; the factory's cast to
            // class_1309 relies on the predicate having checked that type.
            key = registry.register(resourceLocation, ExpandedSkillStorage.class, (entity) -> {
                return entity instanceof class_6025 && entity instanceof class_1309 livingEntity && !livingEntity.method_5864().method_20210(TensuraEntityTags.CLONES);
                }, (entity) -> {
                    return new ExpandedSkillStorage((class_1309) entity);
                });
            });
    }

    public static StorageKey<ExpandedSkillStorage> getKey() {
        return key;
    }

    protected ExpandedSkillStorage(StorageHolder holder) {
        super(holder);
    }

    /**
     * Writes each tally under its field name for load to read back; existenceUpdated is not
     * written.
     */
    public void save(class_2487 compoundTag) {
        compoundTag.method_10569("spiderEyesEaten", spiderEyesEaten);
        compoundTag.method_10569("spiderKills", spiderKills);
        compoundTag.method_10569("slimeKills", slimeKills);
        compoundTag.method_10569("centipedeKills", centipedeKills);
        compoundTag.method_10569("totalKills", totalKills);
        compoundTag.method_10548("damageTaken", damageTaken);
    }

    /**
     * Key names must match those written in save, or the tallies come back as whatever the tag
     * yields for a missing key.
     */
    public void load(class_2487 compoundTag) {
        spiderEyesEaten = compoundTag.method_10550("spiderEyesEaten");
        spiderKills = compoundTag.method_10550("spiderKills");
        slimeKills = compoundTag.method_10550("slimeKills");
        centipedeKills = compoundTag.method_10550("centipedeKills");
        totalKills = compoundTag.method_10550("totalKills");
        damageTaken = compoundTag.method_10583("damageTaken");
    }

    /**
     * Returns true for the Charybdis core only if at least one of its three skills was newly
     * granted, for a spider eye whenever the tally advanced, and false for anything else.
     */
    @Override
    public boolean usedSkillItem(class_1792 item, class_1309 entity) {
        Skills storage = SkillAPI.getSkillsFrom(entity);
        // Each grant is tried on its own, so a refused or already-known skill does not stop the
        // other two.
        if (item == TensuraBlocks.CHARYBDIS_CORE.get().method_8389()) {
            boolean acquiredSkill = false;

            if (IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.MAGIC_JAMMING.get())) {
                acquiredSkill = true;
            }

            if (IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.ULTRASPEED_REGENERATION.get())) {
                acquiredSkill = true;
            }

            if (IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.GRAVITY_MANIPULATION.get())) {
                acquiredSkill = true;
            }

            return acquiredSkill;
        }

        if (item == class_1802.field_8680 && spiderEyesEaten < config.spiderEyesEatenForPoison) {
            Optional<ManasSkillInstance> optional = storage.getSkill(CommonSkills.POISON.get());
            // Counts only when Poison is absent or its instance has negative mastery; holding
            // Poison at mastery 0 or more skips counting and the method returns false.
            if (optional.isEmpty() || optional.get().getMastery() < 0) {
                spiderEyesEaten++;

                // With defaults, the 25th eye grants Poison only if 50 black spiders are already
                // dead; otherwise the spider kill that reaches 50 grants it.
                if (spiderEyesEaten >= config.spiderEyesEatenForPoison && spiderKills >= config.spiderKillsForPoison) {
                    IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.POISON.get(), true);
                }
                // True even when the grant is refused, because the eye still counted.
                return true;
            }
        }

        return false;
    }

    @Override
    public void attemptTallyKill(class_1297 killedEntity, class_1309 entity) {
        // Every kill raises totalKills before any threshold is checked; type-specific counters are
        // raised afterwards.
        totalKills++;

        // Maximum EP is used, the same value entityEPUpdate compares, so either path can complete
        // a paired requirement.
        double currentEP = EnergyHelper.getMaxEP(entity);

        // Runs on every kill once past the threshold, so grantSkill is called again each time;
        // whether a known skill is learned again is up to SkillHelper.learnSkill.
        if (totalKills >= config.killsForStrength && currentEP >= config.epForStrength) {
            IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.STRENGTH.get(), true);
        }

        if (totalKills >= config.killsForSteelStrength && currentEP >= config.epForSteelStrength) {
            IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.STEEL_STRENGTH.get(), true);
        }

        class_1299<?> killedType = killedEntity.method_5864();

        if (killedType == MonsterEntityTypes.SLIME.get() || killedType == MonsterEntityTypes.METAL_SLIME.get() || killedType == MonsterEntityTypes.SUPERMASSIVE_SLIME.get()) {
            slimeKills++;
            if (slimeKills >= config.slimeKillsForRegen) {
                IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.SELF_REGENERATION.get());
            }
        }

        if (killedType == MonsterEntityTypes.EVIL_CENTIPEDE.get()) {
            centipedeKills++;
            if (centipedeKills >= config.centipedeKillsForParalysis) {
                IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.PARALYSIS.get(), true);
            }
        }

        if (killedType == MonsterEntityTypes.BLACK_SPIDER.get()) {
            spiderKills++;
            if (spiderKills >= config.spiderKillsForPoison && spiderEyesEaten >= config.spiderEyesEatenForPoison) {
                IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.POISON.get(), true);
            }
        }

        if (killedType == MonsterEntityTypes.ORC_DISASTER.get()) {
            // Selects entities inside the killed entity's box grown by 30, sharing the killer's
            // owner UUID, carrying this storage and whose method_6052 is the killed entity;
            // Objects.equals lets two null owner UUIDs match too.
            List<class_1309> nearbySubordinates = killedEntity.method_37908().method_8390(class_1309.class, killedEntity.method_5829().method_1014(30), (selectedEntity) -> {
                return Objects.equals(SubordinateHelper.getSubordinateOwnerUUID(selectedEntity), SubordinateHelper.getSubordinateOwnerUUID(entity)) && BetterSubs.getSkillExpansionFrom(selectedEntity) != null && selectedEntity.method_6052() == killedEntity;
            });
            for (class_1309 subordinate : nearbySubordinates) {
                IExpandedSkillAcquisition.grantSkill(subordinate, CommonSkills.CORROSION.get(), true);
            }
            // The killer gets Corrosion whether or not any nearby entity matched.
            IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.CORROSION.get(), true);
        }
    }

    @Override
    public void attemptTallyDamage(class_1309 entity, float amount) {
        // Adds every amount with no cap, including repeated small hits.
        damageTaken += amount;
        if (damageTaken  >= config.damageTakenForStrengthenBody && EnergyHelper.getMaxEP(entity) >= config.epForStrengthenBody) {
            IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.STRENGTHEN_BODY.get());
        }
    }

    @Override
    public void entityEPUpdate(class_1309 entity) {
        // Water Current Control, Haki and Infinite Regeneration are granted only here; the rest
        // repeat the paired checks done on kills and damage.
        double currentEP = EnergyHelper.getMaxEP(entity);

        if (currentEP >= config.epForStrengthenBody && damageTaken >= config.damageTakenForStrengthenBody) {
            IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.STRENGTHEN_BODY.get());
        }

        if (currentEP >= config.epForSteelStrength && totalKills >= config.killsForSteelStrength) {
            IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.STEEL_STRENGTH.get(), true);
        }

        if (currentEP >= config.epForStrength && totalKills >= config.killsForStrength) {
            IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.STRENGTH.get(), true);
        }

        if (currentEP >= config.epForWaterCurrentControl) {
            IExpandedSkillAcquisition.grantSkill(entity, CommonSkills.WATER_CURRENT_CONTROL.get());
        }

        if (currentEP >= config.epForHaki) {
            IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.HAKI.get());
        }

        // Also needs Ultraspeed Regeneration mastered, which the Charybdis core path can grant at
        // default mastery only.
        if (currentEP >= config.epForInfiniteRegeneration && SkillUtils.isSkillMastered(entity, ExtraSkills.ULTRASPEED_REGENERATION.get())) {
            IExpandedSkillAcquisition.grantSkill(entity, ExtraSkills.INFINITE_REGENERATION.get());
        }
    }

    @Override
    public void markUpdateExistence() {
        // Only flags the recheck; the EP work waits for the next tickStorage call.
        existenceUpdated = true;
    }

    @Override
    public void tickStorage(class_1309 entity) {
        // Clearing after the recheck makes each mark produce exactly one entityEPUpdate.
        if (existenceUpdated) {
            entityEPUpdate(entity);
            existenceUpdated = false;
        }
    }
}
