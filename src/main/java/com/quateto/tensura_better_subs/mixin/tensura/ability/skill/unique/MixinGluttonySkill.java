/*
 * Adds a provide mode to the gluttony skill. Pressing in mode 6 opens the IFoodChain provide menu
 * for the user and cancels the original press handling, while every other mode falls through to
 * GluttonySkill's own onPressed. getProvideMode returns that same 6.
 */
package com.quateto.tensura_better_subs.mixin.tensura.ability.skill.unique;

import com.quateto.tensura_better_subs.ability.skill.IFoodChain;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.unique.GluttonySkill;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GluttonySkill.class)
public class MixinGluttonySkill implements IFoodChain {

	@Override
	public int getProvideMode() {
		return 6;
	}

	@Inject(method = "onPressed(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;Lnet/minecraft/world/entity/LivingEntity;II)V", at = @At("HEAD"), cancellable = true, remap = true)
	private void onPressed(ManasSkillInstance instance, class_1309 entity, int keyNumber, int mode, CallbackInfo ci) {
		switch (mode) {
			case 6 -> {
				// Casting through Object gives the target GluttonySkill instance, so the skill
				// itself is passed to the menu.
				this.openProvideMenu(entity, (GluttonySkill)(Object) this);
				ci.cancel();
			}
			default -> {}
		}
	}
}
