/*
 * Defines the tunable numbers that the skill-acquisition storage compares its tallies and maximum
 * EP against. It also holds two toggles for owner access to subordinate player skills and a nested
 * SkillGranting group of grant-cost and cooldown settings. Each threshold is checked with >=, so a
 * tally equal to the setting already qualifies, and paired requirements must both hold at the same
 * check.
 */
package com.quateto.tensura_better_subs.config;

import io.github.manasmods.manascore.config.api.Comment;
import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;
import io.github.manasmods.manascore.config.api.SyncToClient;

@SyncToClient
public class ExpandedSkillConfig extends ManasConfig {

    /**
     * Nested group of grant settings; the field shares its type's name, so inside this class the
     * expression SkillGranting.x reads the field's instance rather than naming the type.
     */
    public SkillGranting SkillGranting = new SkillGranting();
    @Override
    public String getFileName() {
        return "tensura_better_subs";
    }

    /**
     * Kills of tensura slime, metal slime and supermassive slime all feed one counter; reaching
     * this grants Self Regeneration at default mastery, while Paralysis, Poison, Strength and
     * Steel Strength are granted at full mastery.
     */
    @Comment("How many tensura:slime should be killed to acquire Self Regen")
    public int slimeKillsForRegen = 500;

    @Comment("How many centipedes should be killed to acquire Paralysis")
    public int centipedeKillsForParalysis = 50;

    /**
     * Poison is granted only when both this and spiderEyesEatenForPoison are met, and whichever
     * tally reaches its target last triggers the grant.
     */
    @Comment("How many black spiders should be killed for Poison (1st requirement)")
    public int spiderKillsForPoison = 50;

    /**
     * The eye tally stops rising once it reaches this value, since eating is only counted while
     * below it.
     */
    @Comment("How many spider eyes should be eaten to acquire Poison (2nd requirement)")
    public int spiderEyesEatenForPoison = 25;

    /**
     * Kills of any entity type count here; with defaults, the 100th kill at 4,000 max EP or more
     * grants Strength.
     */
    @Comment("How many entities should be killed to acquire Strength (1st requirement)")
    public int killsForStrength = 100;

    @Comment("How much EP required to acquire Strength (2nd requirement)")
    public double epForStrength = 4_000;

    /**
     * The same kill counter feeds both Strength thresholds, so with defaults a 1,000th kill at
     * 20,000 max EP satisfies both at once.
     */
    @Comment("How may entities should be killed to acquire Steel Strength (1st requirement)")
    public int killsForSteelStrength = 1_000;

    @Comment("How much EP required to acquire Steel Strength (2nd requirement)")
    public double epForSteelStrength = 20_000;

    /**
     * Compared against a float running total of every damage amount reported, which the storage
     * never resets.
     */
    @Comment("How much damage needs to be taken to acquire Strengthen Body")
    public float damageTakenForStrengthenBody = 5_000;

    @Comment("How much EP required to acquire Strengthen Body")
    public double epForStrengthenBody = 20_000;

    @Comment("How much EP required to acquire Water Current Control")
    public double epForWaterCurrentControl = 7_000;

    @Comment("How much EP required to acquire Haki (Entities getting Haki does nothing currently)")
    public double epForHaki = 100_000;

    @Comment("How much EP required to acquire Infinite Regeneration (additionally requires Ultraspeed Regeneration mastered)")
    public double epForInfiniteRegeneration = 1_000_000;

    @Comment("Should owners be able to see subordinate player skills")
    public boolean subordinatePlayerSkillMenu = false;

    @Comment("Should owners be able to manipulate subordinate player skills (requires subordinatePlayerSkillMenu set to true to work)")
    public boolean subordinatePlayerSkillManipulation = false;

    public static class SkillGranting extends ManasSubConfig {
        @Comment("Multiplier of the acquisition cost subtracted from owner's current Magicules")
        public double ownerCostMultiplier = 10;
        @Comment("Ability granting cooldown")
        public int skillGrantCooldown = 1200;
        @Comment("Overall acquisition cost multiplier")
        public double skillGrantCostMultiplier = 1;
        @Comment("Allow the granting of abilities without a default acquisition cost (Ex. Magic, Battlewills)")
        public boolean allowNonSkillGrants = false;
        @Comment("Default cost for abilities without a cost. Granting abilities without a default cost needs to be allowed for this to take effect.")
        public double defaultAbilityGrantCost = 5000;

    }
}
