/*
 * Handles a player's request to copy one of their own skills onto a subordinate by means of a
 * food-chain skill they also own. The server checks ownership and that both skills are in the
 * player's storage. It also checks the granting skill's type and cool-down, fires a plunder event
 * that may cancel or swap the skill, and compares the subordinate's max magicule with the cost.
 * Only when the owner's energy check and the grant both succeed does it play effects and put the
 * granting skill on cool-down for its provide mode.
 */
package com.quateto.tensura_better_subs.network.c2s;

import com.quateto.tensura_better_subs.BetterSubs;
import com.quateto.tensura_better_subs.ability.skill.IFoodChain;
import com.quateto.tensura_better_subs.ability.skill.SkillGranting;
import com.quateto.tensura_better_subs.entity.IExpandedSkillAcquisition;

import dev.architectury.networking.NetworkManager;
import dev.architectury.utils.Env;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.data.TensuraEntityTags;
import io.github.manasmods.tensura.event.TensuraSkillEvents;
import io.github.manasmods.tensura.particle.TensuraParticleHelper;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5251;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * ability is the skill to copy and skillGrantingAbility is the food-chain skill that does the
 * copying; both are ids looked up in the sender's skill storage.
 */
public record SubordinateSkillGrantingPacket(UUID entityUUID, class_2960 ability, class_2960 skillGrantingAbility) implements class_8710 {
  public static final class_8710.class_9154<SubordinateSkillGrantingPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("tensura_better_subs", "subordinate_skill_grant"));

  public static final class_9139<class_2540, SubordinateSkillGrantingPacket> STREAM_CODEC = class_8710.method_56484(
      SubordinateSkillGrantingPacket::encode, SubordinateSkillGrantingPacket::new
  );

  public SubordinateSkillGrantingPacket(class_2540 buf) {
    this(buf.method_10790(), buf.method_10810(), buf.method_10810());
  }

  public void encode(class_2540 buf) {
    buf.method_10797(this.entityUUID);
    buf.method_10812(this.ability);
    buf.method_10812(this.skillGrantingAbility);
  }

  public void handle(NetworkManager.PacketContext context) {
    if (context.getEnvironment() == Env.SERVER) {
      context.queue(() -> {
        class_3222 player = (class_3222) context.getPlayer();
        if (player == null) return;

        var storage = SkillAPI.getSkillsFrom(player);
        var entity = player.method_51469().method_14190(this.entityUUID);

        // The tag is checked on the sender's own entity type, not the subordinate's.
        if (player.method_5864().method_20210(TensuraEntityTags.NO_SKILL_PLUNDER)) return;
        if (!(entity instanceof class_1309 subordinate)) return;
        if(!SubordinateHelper.isSubordinate(player, subordinate)) return;
        // Subordinates without the skill expansion cannot receive skills here.
        if(BetterSubs.getSkillExpansionFrom(subordinate) == null) return;

        // ! Must be within the full skill storage --------------------------------------------
        var optionalGrantingAbility = storage.getSkill(this.skillGrantingAbility);
        var optionalAbility = storage.getSkill(this.ability);
        if (optionalGrantingAbility.isEmpty() || optionalAbility.isEmpty()) return;

        var skillGrantingInstance = optionalGrantingAbility.get();
        var abilityInstance = optionalAbility.get();

        // ! Must be a valid skill -------------------------------------------------------------
        var grantingSkill = skillGrantingInstance.getSkill();
        if (!(grantingSkill instanceof IFoodChain foodChain)) return;
        if (!SkillGranting.isValidSkillInstance(abilityInstance, player)) return;

        // ! Must not be on cool-down ----------------------------------------------------------
        if (skillGrantingInstance.onCoolDown(foodChain.getProvideMode())) return;

        // ! Must not be prevented by some other mod
        var changeable = Changeable.of(abilityInstance.getSkill());
        if (TensuraSkillEvents.SKILL_PLUNDER.invoker().plunder(player, subordinate, false, changeable).isFalse()) {
          return;
        }

        // The event may replace the skill, so the instance is fetched again from the player's
        // storage; if the player lacks the replacement, nothing is granted.
        abilityInstance = storage.getSkill(changeable.get()).orElse(null);
        if (abilityInstance == null) return;

        // ! Must have enough magicule for the cost of the comparison -------------------------
        double grantingCost = SkillGranting.getAcquisitionCost(abilityInstance, player);
        // The owner pays the acquisition cost scaled by a config multiplier. The subordinate only
        // needs its max magicule value strictly above the unscaled cost, so a cost of 500 needs
        // more than 500.
        double ownerMagiculeCost = grantingCost * SkillGranting.CONFIG.ownerCostMultiplier;

        var magicule = subordinate.method_5996(TensuraAttributes.MAX_MAGICULE);
        if (magicule == null) return;
        if (magicule.method_6194() <= grantingCost) return;

        // The color and hover text credit the granting skill; a fixed chat color is used when the
        // granting skill is not a Skill.
        var color =
            grantingSkill instanceof Skill skill ?
                skill.getColoredName().method_10866().method_10973() :
                class_5251.method_27717(class_124.field_1075.method_532());

        var skillDisplay = grantingSkill.getChatDisplayName(false);
        var grantSource = class_2561.method_43471("tensura_better_subs.skill_source.food_chain")
            .method_27696(class_2583.field_24360.method_27703(color)
                .method_10949(new class_2568(class_2568.class_5247.field_24342, skillDisplay)));

        // ! Must be able to grant the skill to the entity --------------------------------------
        if (!EnergyHelper.isOutOfEnergy(player, 0, ownerMagiculeCost) &&
            IExpandedSkillAcquisition.grantSkill(subordinate, abilityInstance.copy(), grantSource)) {
          // Reached only if the energy check passes and grantSkill accepts a copy of the player's
          // instance; grantSkill is not called at all when the energy check fails.
          subordinate.method_37908().method_60511(null, subordinate.method_23317(), subordinate.method_23318(), subordinate.method_23321(), TensuraSoundEvents.BUFF_ACTIVATE, class_3419.field_15248, 1f, 1f);
          // The effect lasts 40 ticks, which is two seconds.
          subordinate.method_6092(new class_1293(class_1294.field_5912, 40, 0, false, false, false));
          TensuraParticleHelper.addServerParticlesAroundSelf(subordinate, class_2398.field_11220, 2.0);
          TensuraParticleHelper.addServerParticlesAroundSelf(subordinate, class_2398.field_17909, 1.0);
          // The cool-down comes from config and applies only to the provide mode; it is marked
          // dirty on both the instance and the player's storage.
          skillGrantingInstance.setCoolDown(SkillGranting.CONFIG.skillGrantCooldown, foodChain.getProvideMode());
          skillGrantingInstance.markDirty();
          storage.checkAndMarkDirty(skillGrantingInstance);
        }
      });
    }
  }

  /**
   * Returns TYPE as this payload's id.
   */
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
