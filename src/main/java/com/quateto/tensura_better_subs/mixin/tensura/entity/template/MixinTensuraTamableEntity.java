/*
 * Once per second, a tamable entity with a target looks for the first of five haki-style skills in
 * its ability slots and holds it while the target is close enough for the EP ratio. It releases
 * the skill after repeated failed checks or a maximum hold time. The fields keep this state per
 * entity across ticks, and both the hold and the release go through the entity's skill storage.
 */
package com.quateto.tensura_better_subs.mixin.tensura.entity.template;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.skill.impl.TickingSkill;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.util.EnergyHelper;

import java.util.List;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TensuraTamableEntity.class)
public class MixinTensuraTamableEntity {
  /**
   * usingHaki is set only when startHoldSkill succeeds; hakiSkill and hakiSlot name the held skill
   * and its slot index, with -1 when there is none.
   */
  private boolean usingHaki = false;
  private ManasSkill hakiSkill = null;
  private int hakiSlot = -1;
  /**
   * Both counters count one-second checks, not ticks; hakiActiveChecks counts consecutive checks
   * spent holding.
   */
  private int hakiCooldown = 0;
  private int hakiActiveChecks = 0;

  private int releaseThresholdChecks = 0;

  @Inject(method = "tick", at = @At("TAIL"))
  private void hakiTick(CallbackInfo ci) {
    var self = (TensuraTamableEntity) (Object) this;

    //! Checks for Haki on 1 second intervals (each 20 ticks)
    if (self.field_6012 % 20 != 0) return;

    // Each skipped check uses up one unit, so a value of 30 pauses the routine for 600 ticks.
    if (hakiCooldown > 0) {
      hakiCooldown--;
      return;
    }

    class_1309 targetHaki = self.method_5968();
    // The ratio is this entity's max EP over the target's; with no target the condition is false,
    // which counts toward release.
    boolean shouldContinueToUseHaki =
        targetHaki != null
            ? shouldUseHaki(
                self.method_5858(targetHaki),
                EnergyHelper.getMaxEP(self) / EnergyHelper.getMaxEP(targetHaki))
            : false;

    if (targetHaki != null && hakiSkill == null) {
      var hakiSkills =
          List.of(
              UniqueSkills.VILLAIN.get(),
              ExtraSkills.HERO_HAKI.get(),
              ExtraSkills.DEMON_LORD_HAKI.get(),
              ExtraSkills.MORTAL_FEAR.get(),
              ExtraSkills.HAKI.get());

      var slots = TensuraStorages.getAbilityFrom(self).getAbilitySlots();
      for (var skill : hakiSkills) {
        for (var i = 0; i < slots.size(); i++) {
          var slot = slots.get(i);
          if (slot.getSkill() != skill) continue;
          hakiSkill = skill;
          hakiSlot = i;
          break;
        }
        // First match in list order wins
        if (hakiSkill != null) break;
      }

      // The skill is not started if it is already ticking, and usingHaki records whether the hold
      // actually started.
      if (shouldContinueToUseHaki && hakiSkill != null && !usingHaki) {
        var storage = SkillAPI.getSkillsFrom(self);
        var instance = SkillUtils.getSkillOrNull(self, hakiSkill);
        usingHaki =
            !TickingSkill.isTickingSkill(self, hakiSkill)
                && storage.startHoldSkill(instance, hakiSlot, 0);
      }
      // A skill that was found but not started is forgotten, so the next check searches again.
      if (!usingHaki) {
        hakiSkill = null;
        hakiSlot = -1;
      }
    }

    releaseThresholdChecks = shouldContinueToUseHaki ? 0 : releaseThresholdChecks + 1;
    hakiActiveChecks = usingHaki ? hakiActiveChecks + 1 : 0;
    // The skill is released after three failing checks in a row or on the seventh check while
    // holding. For example, if the hold starts on check 1 and the target stays in range,
    // hakiActiveChecks reaches 7 and the skill is released.
    if (usingHaki && (releaseThresholdChecks > 2 || hakiActiveChecks > 6)) {
      usingHaki = false;

      var storage = StorageManager.getStorage(self, SkillStorage.getKey());
      if (storage == null) return;

      storage
          .getSkill(hakiSkill)
          .ifPresent(skillInstance -> storage.handleSkillRelease(skillInstance, hakiSlot, 0, false));

      hakiSkill = null;
      hakiSlot = -1;
      hakiActiveChecks = 0;
      hakiCooldown = 30; // ! 30 second cooldown prevent spamming
    }
  }

  /**
   * A higher EP ratio allows a larger range: the squared limits 225, 100 and 36 are 15, 10 and 6
   * blocks. For example, ratio 6 at 9 blocks (81) passes the second tier, while ratio 3 at the
   * same distance fails all three.
   */
  private boolean shouldUseHaki(double distanceSqr, double targetEPMul) {
    if (targetEPMul >= 10 && distanceSqr < 225) return true;
    if (targetEPMul >= 6 && distanceSqr < 100) return true;
    if (targetEPMul >= 2 && distanceSqr < 36) return true;

    return false;
  }
}
