/*
 * Extends the thought communication skill from its original modes to five: movement, targeting, a
 * subordinate status and skill menu, subordinate selection, and using a skill through the selected
 * subordinate. Mode count, cycling and ids are replaced at the head of the original methods.
 * onPressed takes over modes 2 to 4 and leaves the others to the original code, while onRelease
 * routes mode 4 releases. Mode 3 writes the chosen subordinate's UUID into the skill instance's
 * tag under a key tied to the active ability preset, and mode 4 reads it back, so each preset
 * remembers its own subordinate.
 */
package com.quateto.tensura_better_subs.mixin.tensura.ability.skill.common;

import com.quateto.tensura_better_subs.entity.ExpandedSkillStorage;
import com.quateto.tensura_better_subs.network.s2c.OpenHumanoidSkillMenuPayload;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.common.ThoughtCommunicationSkill;
import io.github.manasmods.tensura.data.TensuraEntityTags;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;
import io.github.manasmods.tensura.util.ObjectSelectionHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ThoughtCommunicationSkill.class)
public class MixinThoughtCommunicationSkill extends Skill {

	/**
	 * Prefix of the tag key; the active preset index is appended, so preset 2 stores its selection
	 * under "subordinateUUID2".
	 */
	private static final String SUB_UUID = "subordinateUUID";

	/**
	 * Needed only because the class extends Skill, which is also what makes the super.onRelease
	 * call below compile.
	 */
	public MixinThoughtCommunicationSkill(Skill.SkillType type) {
		super(type);
	}

	/**
	 * Always reports five modes, whatever the instance, replacing the original count.
	 */
	@Inject(method = "getModes(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;)I", at = @At("HEAD"), cancellable = true, remap = false)
	private void getModeCount(ManasSkillInstance instance, CallbackInfoReturnable<Integer> cir) {
		cir.setReturnValue(5);
	}

	@Inject(method = "nextMode(Lnet/minecraft/world/entity/LivingEntity;Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;IZ)I", at = @At("HEAD"), cancellable = true, remap = true)
	private void nextMode(class_1309 entity, ManasSkillInstance instance, int mode, boolean reverse, CallbackInfoReturnable<Integer> cir) {
		if (instance.isMastered(entity)) {
			// Mastered users cycle 0 to 4 and wrap around, backwards when reverse is set.
			cir.setReturnValue(reverse ? (mode > 0 ? mode - 1 : 4) : (mode < 4 ? mode + 1 : 0));
		} else { // Locked to movement and the subordinate status menu if not mastered.
			// The reverse flag is ignored here: mode 0 goes to 2 and every other mode, including
			// 2, goes back to 0.
			cir.setReturnValue(mode == 0 ? 2 : 0);
		}
	}

	@Inject(method = "getModeId(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;I)Ljava/lang/String;", at = @At("HEAD"), cancellable = true, remap = false)
	private void getModeId(ManasSkillInstance instance, int mode, CallbackInfoReturnable<String> cir) {
		// Any mode outside 0 to 4 yields the id "default".
		String modeId = switch(mode) {
			case 0 -> "thought_communication.movement";
			case 1 -> "thought_communication.targeting";
			case 2 -> "thought_communication.skills";
			case 3 -> "thought_communication.select_subordinate";
			case 4 -> "thought_communication.use_skill";
			default -> "default";
		};
		cir.setReturnValue(modeId);
	}

	@Inject(method = "onPressed(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;Lnet/minecraft/world/entity/LivingEntity;II)V", at = @At("HEAD"), cancellable = true, remap = true)
	private void onPressed(ManasSkillInstance instance, class_1309 entity, int keyNumber, int mode, CallbackInfo ci) {
		// Only modes 2, 3 and 4 cancel the original onPressed; modes 0 and 1 keep the original
		// behaviour.
		switch(mode) {
			case 2 -> { // Subordinate Status/Skill Menu
				this.attemptOpenSubordinateStatusMenu(instance, entity);
				ci.cancel();
			}
			case 3 -> { // Select Subordinate
				this.attemptSelectSubordinate(instance, entity, keyNumber);
				ci.cancel();
			}
			case 4 -> { // Command Subordinate's Skill
				this.attemptCommandSubordinateSkill(instance, entity, keyNumber, true);
				ci.cancel();
			}
			default -> {}
		}
	}

	/**
	 * A release in mode 4 ends the subordinate's held skill; every other mode goes to the
	 * inherited onRelease.
	 */
	@Override
	public void onRelease(ManasSkillInstance instance, class_1309 entity, int heldTicks, int keyNumber, int mode) {
		if (mode == 4) {
			this.attemptCommandSubordinateSkill(instance, entity, keyNumber, false);
		} else
			super.onRelease(instance, entity, heldTicks, keyNumber, mode);
	}

	private void attemptOpenSubordinateStatusMenu(ManasSkillInstance instance, class_1309 entity) {
		instance.getOrCreateTag();
		// Looks for the entity the user is targeting within a range of 8.
		class_1309 target = ObjectSelectionHelper.getTargetingEntity(entity, 8, false, false);
		if (target == null) {
			// Only players get feedback; a non-player user that targets nothing gets no message.
			if (entity instanceof class_1657 player) {
				player.method_7353(class_2561.method_43471("tensura.targeting.not_targeted").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
			}
		} else if (entity instanceof class_1657 player) {
			// The target must be the user's subordinate. Non-player subordinates always pass, and
			// player subordinates pass only when subordinatePlayerSkillMenu is enabled in the
			// config.
			if (SubordinateHelper.isSubordinate(entity, target) && (ExpandedSkillStorage.config.subordinatePlayerSkillMenu || !(target instanceof class_1657))) {
				NetworkManager.sendToPlayer((class_3222) player, new OpenHumanoidSkillMenuPayload(target.method_5628()));
			} else {
				player.method_7353(class_2561.method_43471("tensura.targeting.not_allowed"), true);
			}
		}
	}

	private void attemptSelectSubordinate(ManasSkillInstance instance, class_1309 entity, int keyNumber) {
		class_2487 tag = instance.getOrCreateTag();
		// The preset index keys the selection, so switching presets switches which subordinate is
		// selected.
		int activePreset = TensuraStorages.getAbilityFrom(entity).getActivePreset();
		class_1309 target = ObjectSelectionHelper.getTargetingEntity(entity, 8, false, false);
		if (target == null) {
			if (entity instanceof class_1657 player) {
				player.method_7353(class_2561.method_43471("tensura.targeting.not_targeted").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
			}
			// Pressing while targeting nothing clears this preset's selection.
			tag.method_10551(SUB_UUID + activePreset);
		} else if (SubordinateHelper.isSubordinate(entity, target) && !(target instanceof class_1657)) {
			// Plays the generic cast sound at the subordinate's position with volume 0.5 and pitch
			// 1.0.
			target.method_37908().method_60511(null, target.method_23317(), target.method_23318(), target.method_23321(), TensuraSoundEvents.GENERIC_CAST, class_3419.field_15248, 0.5F, 1.0F);
			if (entity instanceof class_1657 player) {
				player.method_7353(class_2561.method_43469("tensura_better_subs.targeting.sub_selected", target.method_5477()).method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
			}
			// Stored as a UUID and resolved again at command time, so the subordinate only has to
			// be loaded when a skill is used.
			tag.method_25927(SUB_UUID + activePreset, target.method_5667());
		} else {
			if (entity instanceof class_1657 player) {
				player.method_7353(class_2561.method_43471("tensura.targeting.not_allowed").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
			}
		}
	}

	private void attemptCommandSubordinateSkill(ManasSkillInstance instance, class_1309 entity, int keyNumber, boolean press) {
		// The rest runs on the server only, because the level is cast to a server level below.
		if (entity.method_37908().method_8608()) return;
		class_2487 tag = instance.getOrCreateTag();
		int activePreset = TensuraStorages.getAbilityFrom(entity).getActivePreset();
		UUID subordinateUUID = null;
		// A malformed stored value is swallowed and counts as no selection. With no selection, the
		// method does nothing and shows no message.
		if (tag.method_10545(SUB_UUID + activePreset)) {
			try {
				subordinateUUID = tag.method_25926(SUB_UUID + activePreset);
			} catch (Exception ignored) {}
		}
		if (subordinateUUID != null) {
			class_3218 level = (class_3218) entity.method_37908();
			class_1297 selectedEntity = level.method_14190(subordinateUUID);
			// Rejects an unloaded or non-living entity, one farther than 32 blocks (squared
			// distance over 1024; at 40 blocks it is 1600), a player, or one no longer
			// subordinate. The stored selection is kept either way.
			if (!(selectedEntity instanceof class_1309 subordinate) || selectedEntity.method_5858(entity) > 32*32 || selectedEntity instanceof class_1657 || !SubordinateHelper.isSubordinate(entity, subordinate)) {
				if (entity instanceof class_1657 player) {
					player.method_7353(class_2561.method_43471("tensura.targeting.not_targeted").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
				}
				return;
			}
			// The pressed key number picks the subordinate's ability slot with the same number, so
			// key 1 uses the subordinate's slot 1.
			AbilitySlot slot = TensuraStorages.getAbilityFrom(subordinate).getAbilitySlot(keyNumber);
			ManasSkill skill = slot.getSkill();
			if (skill == null) {
				// Messages are only shown on press, so the following release does not repeat the
				// failure.
				if (press && entity instanceof class_1657 player) {
					player.method_7353(class_2561.method_43469("tensura_better_subs.skill.request_skill_use_failure", subordinate.method_5477(), "None").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
				}
				return;
			} else if (skill == UniqueSkills.THROWER.get() && selectedEntity.method_5864().method_20210(TensuraEntityTags.CLONES)) {
				if (press && entity instanceof class_1657 player) {
					player.method_7353(class_2561.method_43469("tensura_better_subs.skill.request_skill_use_failure", subordinate.method_5477(), skill.getName()).method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
				}
				return;
			}
			if (press) {
				Skills storage = SkillAPI.getSkillsFrom(subordinate);
				ManasSkillInstance skillInstance = SkillUtils.getSkillOrNull(subordinate, skill);
				// The subordinate starts holding its skill with the mode saved in the slot. The
				// returned result picks the success or failure message.
				if (storage.startHoldSkill(skillInstance, keyNumber, slot.getMode())) {
					if (entity instanceof class_1657 player) {
						player.method_7353(class_2561.method_43469("tensura_better_subs.skill.request_skill_use_successful", subordinate.method_5477(), skill.getName()).method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
					}
				} else if (entity instanceof class_1657 player) {
					player.method_7353(class_2561.method_43469("tensura_better_subs.skill.request_skill_use_failure", subordinate.method_5477(), skill.getName()).method_10862(class_2583.field_24360.method_10977(class_124.field_1075)), true);
				}
			} else {
				// The release goes through the subordinate's SkillStorage. If that storage or the
				// skill instance is missing, the release is silently dropped.
				SkillStorage storage = StorageManager.getStorage(subordinate, SkillStorage.getKey());
				if (storage == null) return;
				storage.getSkill(skill).ifPresent(skillInstance -> storage.handleSkillRelease(skillInstance, keyNumber, slot.getMode(), false));
			}
		}
	}
}
