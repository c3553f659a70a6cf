/*
 * Carries a client request to change a subordinate's ability setup: the skill in a slot, a slot's
 * mode, the active preset, or a skill's toggle state. The static factories fill one shared set of
 * fields. Depending on the action, presetDelta also carries a mode, alternative means either
 * reverse or scroll, and the id "empty" stands for no skill. On the server, handle checks that the
 * sender owns the subordinate and may edit it, dispatches on action to one of four methods that
 * edit the subordinate's storages, then syncs the entity to the sender.
 */
package com.quateto.tensura_better_subs.network.c2s;

import com.quateto.tensura_better_subs.entity.ExpandedSkillStorage;

import dev.architectury.networking.NetworkManager;
import dev.architectury.utils.Env;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.SkillEvents;
import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.network.c2s.RequestAbilityModeChangePacket;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.IAbility;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RequestSubordinateAbilityModeChangePacket(
    UUID entityUUID,
    String presetName,
    int presetId,
    double presetDelta,
    int slot,
    boolean alternative,
    class_2960 location,
    RequestAbilityModeChangePacket.Action action)
    implements class_8710 {
  /**
   * Payload id, returned by method_56479.
   */
  public static final class_8710.class_9154<RequestSubordinateAbilityModeChangePacket> TYPE =
      new class_8710.class_9154<>(
          class_2960.method_60655(
              "tensura_better_subs", "request_subordinate_ability_mode_change"));
  /**
   * Writes through encode and reads through the buffer constructor below.
   */
  public static final class_9139<class_2540, RequestSubordinateAbilityModeChangePacket>
      STREAM_CODEC =
          class_8710.method_56484(
              RequestSubordinateAbilityModeChangePacket::encode,
              RequestSubordinateAbilityModeChangePacket::new);

  /**
   * Reads the fields in exactly the order encode writes them, so any change to one must be made in
   * the other.
   */
  public RequestSubordinateAbilityModeChangePacket(class_2540 buf) {
    this(
        buf.method_10790(),
        buf.method_19772(),
        buf.readInt(),
        buf.readDouble(),
        buf.readInt(),
        buf.readBoolean(),
        buf.method_10810(),
        buf.method_10818(RequestAbilityModeChangePacket.Action.class));
  }

  /**
   * The mode travels in presetDelta and presetName stays empty; a null location becomes "empty",
   * which changeAbility treats as clearing the slot.
   */
  public static RequestSubordinateAbilityModeChangePacket changeAbilityPacket(
      UUID entityUUID, int slot, int preset, class_2960 location, int mode) {
    if (location == null) {
      location = class_2960.method_60656("empty");
    }

    return new RequestSubordinateAbilityModeChangePacket(
        entityUUID,
        "",
        preset,
        mode,
        slot,
        false,
        location,
        RequestAbilityModeChangePacket.Action.CHANGE_ABILITY);
  }

  public static RequestSubordinateAbilityModeChangePacket changeAbilityPacket(
      UUID entityUUID, int slot, int preset, class_2960 location) {
    // Places the skill in mode 0.
    return changeAbilityPacket(entityUUID, slot, preset, location, 0);
  }

  /**
   * Slot and preset are -1 and unused here, because toggleAbility looks the skill up only by
   * location.
   */
  public static RequestSubordinateAbilityModeChangePacket toggleAbilityPacket(
      UUID entityUUID, class_2960 location) {
    if (location == null) {
      location = class_2960.method_60656("empty");
    }
    return new RequestSubordinateAbilityModeChangePacket(
        entityUUID,
        "",
        -1,
        0,
        -1,
        false,
        location,
        RequestAbilityModeChangePacket.Action.TOGGLE_ABILITY);
  }

  /**
   * reverse travels in alternative and is passed to nextMode; a preset of -1 makes changeMode use
   * the active preset.
   */
  public static RequestSubordinateAbilityModeChangePacket changeModePacket(
      UUID entityUUID, int slot, int preset, boolean reverse) {
    return new RequestSubordinateAbilityModeChangePacket(
        entityUUID,
        "",
        preset,
        0,
        slot,
        reverse,
        class_2960.method_60656("empty"),
        RequestAbilityModeChangePacket.Action.CHANGE_MODE);
  }

  public static RequestSubordinateAbilityModeChangePacket changeModePacket(
      UUID entityUUID, int slot, boolean reverse) {
    return changeModePacket(entityUUID, slot, -1, reverse);
  }

  /**
   * With scroll set, presetDelta is added to the active preset; otherwise it is a 1-based preset
   * number, as handled in changePreset.
   */
  public static RequestSubordinateAbilityModeChangePacket changePresetPacket(
      UUID entityUUID, double presetDelta, boolean scroll) {
    return new RequestSubordinateAbilityModeChangePacket(
        entityUUID,
        "",
        -1,
        presetDelta,
        -1,
        scroll,
        class_2960.method_60656("empty"),
        RequestAbilityModeChangePacket.Action.CHANGE_PRESET);
  }

  public void encode(class_2540 buf) {
    buf.method_10797(this.entityUUID);
    buf.method_10814(this.presetName);
    buf.method_53002(this.presetId);
    buf.method_52940(this.presetDelta);
    buf.method_53002(this.slot);
    buf.method_52964(this.alternative);
    buf.method_10812(this.location);
    buf.method_10817(this.action);
  }

  public void handle(NetworkManager.PacketContext context) {
    if (context.getEnvironment() == Env.SERVER) {
      context.queue(
          () -> {
            var player = ((class_3222) context.getPlayer());
            if (player == null) return;

            // Nothing happens if no entity with this UUID is found, if it is not living, or if it
            // is not the sender's subordinate.
            var entity = player.method_51469().method_14190(entityUUID);

            if (!(entity instanceof class_1309 subordinate)) return;
            if (!SubordinateHelper.isSubordinate(player, subordinate)) return;
            // A subordinate that is a player may be edited only when both config switches are on;
            // otherwise the sender gets a not-allowed message.
            if ((!ExpandedSkillStorage.config.subordinatePlayerSkillMenu
                    || !ExpandedSkillStorage.config.subordinatePlayerSkillManipulation)
                && subordinate instanceof class_1657) {
              context
                  .getPlayer()
                  .method_43496(class_2561.method_43471("tensura.targeting.not_allowed"));
              return;
            }

            switch (action) {
              case CHANGE_MODE -> changeMode(subordinate);
              case CHANGE_PRESET -> changePreset(subordinate);
              case CHANGE_ABILITY -> changeAbility(subordinate);
              case TOGGLE_ABILITY -> toggleAbility(subordinate);
            }

            // The sync runs after every action, including ones that returned early without
            // changing anything.
            entity.manasCore$sync(player);
          });
    }
  }

  public void changeMode(class_1309 subordinate) {
    var ability = TensuraStorages.getAbilityFrom(subordinate);
    // A presetId of -1 selects the active preset.
    var preset = this.presetId == -1 ? ability.getActivePreset() : this.presetId;
    var abilitySlot = ability.getAbilitySlot(preset, this.slot);
    var skill = abilitySlot.getSkill();
    if (skill == null) return;

    var skills = SkillAPI.getSkillsFrom(subordinate);
    var optional = skills.getSkill(skill);
    if (optional.isEmpty()) return;

    var instance = optional.get();
    if (!instance.canInteractSkill(subordinate)) return;

    var mode = abilitySlot.getMode();
    // Only a TensuraSkill with more than one mode cycles; a nextMode result of -1 leaves the slot
    // untouched.
    if (instance.getModes() > 1 && skill instanceof TensuraSkill tensuraSkill) {
      int nextMode = tensuraSkill.nextMode(subordinate, instance, mode, this.alternative);
      if (nextMode != -1) {
        ability.setAbilitySlot(preset, this.slot, tensuraSkill, nextMode);
        ability.markDirty();
      }
    }
  }

  public void changePreset(class_1309 subordinate) {
    var ability = TensuraStorages.getAbilityFrom(subordinate);
    // In the scroll case the sum is truncated to int and wraps over presets 0 to 8. Active 8 with
    // delta 1 gives 9 and wraps to 0, and active 0 with delta -1 wraps to 8. Delta 0.5 from preset
    // 3 truncates back to 3, so nothing changes.
    if (this.alternative) {
      var active = ability.getActivePreset();
      var newPreset = (int) (active + this.presetDelta);
      if (newPreset > 8) {
        newPreset = 0;
      }

      if (newPreset < 0) {
        newPreset = 8;
      }

      if (newPreset != active) {
        ability.setActivePreset(newPreset);
        ability.markDirty();
      }
    } else if (this.presetDelta < 10.0 && this.presetDelta > 0) {
      // Direct selection treats a presetDelta between 0 and 10 (exclusive) as a 1-based number, so
      // 3.0 selects preset 2 and 9.0 selects preset 8.
      var key = (int) this.presetDelta - 1;
      if (ability.getActivePreset() != key) {
        ability.setActivePreset(key);
        ability.markDirty();
      }
    }
  }

  public void changeAbility(class_1309 subordinate) {
    IAbility ability = TensuraStorages.getAbilityFrom(subordinate);
    // presetId is used as sent, with no -1 fallback to the active preset. The empty id clears the
    // slot; otherwise the skill is placed only if the subordinate already has it, in mode (int)
    // presetDelta.
    if (this.location.equals(class_2960.method_60656("empty"))) {
      ability.setAbilitySlot(this.presetId, this.slot, null, 0);
      ability.markDirty();
    } else {
      var optional = SkillAPI.getSkillsFrom(subordinate).getSkill(this.location);
      if (!optional.isEmpty()) {
        var instance = optional.get();
        ability.setAbilitySlot(
            this.presetId, this.slot, instance.getSkill(), (int) this.presetDelta);
        ability.markDirty();
      }
    }
  }

  public void toggleAbility(class_1309 subordinate) {
    var skillsCapability = SkillAPI.getSkillsFrom(subordinate);
    var optional = skillsCapability.getSkill(this.location);
    if (optional.isEmpty()) return;

    var instance = optional.get();
    // The toggle event can cancel the request or swap the instance through the Changeable, so the
    // instance is read back from it and checked again for null and interaction.
    var changeable = Changeable.of(instance);
    if (instance.canBeToggled(subordinate)) {
      if (SkillEvents.TOGGLE_SKILL.invoker().toggleSkill(changeable, subordinate).isFalse())
        return;
    } else {
      return;
    }
    instance = changeable.get();
    if (instance == null || !instance.canInteractSkill(subordinate)) return;
    // Flips the state first, then runs the matching hook and plays the activate or deactivate
    // sound at the subordinate's position at volume 0.75 and pitch 1.0.
    instance.setToggled(!instance.isToggled());
    if (instance.isToggled()) {
      instance.onToggleOn(subordinate);
      subordinate
          .method_37908()
          .method_43128(
              null,
              subordinate.method_23317(),
              subordinate.method_23318(),
              subordinate.method_23321(),
              TensuraSoundEvents.BUFF_ACTIVATE.get(),
              class_3419.field_15254,
              0.75F,
              1.0F);
    } else {
      instance.onToggleOff(subordinate);
      subordinate
          .method_37908()
          .method_43128(
              null,
              subordinate.method_23317(),
              subordinate.method_23318(),
              subordinate.method_23321(),
              TensuraSoundEvents.BUFF_DEACTIVATE.get(),
              class_3419.field_15254,
              0.75F,
              1.0F);
    }
  }

  /**
   * Returns TYPE as this payload's id.
   */
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
