/*
 * Shows one category of a subordinate's abilities and assigns them. Init adds a return button, one
 * button per matching learned ability, three slot buttons and a toggle button. Clicking an ability
 * only records it in selected. The slot and toggle buttons then build a
 * RequestSubordinateAbilityModeChangePacket through sendForSelected, so nothing reaches the server
 * before an ability is chosen. The preset is read once, when the screen is built. Each background
 * render first checks that the entity is still a valid subordinate and closes the screen when it
 * is not.
 */
package com.quateto.tensura_better_subs.client.screen;

import com.quateto.tensura_better_subs.network.c2s.RequestSubordinateAbilityModeChangePacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.TensuraSkill;
import io.github.manasmods.tensura.ability.magic.Magic;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.client.screen.AbilityCategoriesScreen;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.awt.Color;
import java.util.function.Function;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;

/**
 * The subordinate's learned abilities of one category: click one to select it, then a slot button
 * to put it into that slot of the active preset, or the toggle button to toggle it.
 */
public class AbilitySelectionScreenEntity extends SimpleScreen {
    protected final AbilityCategoriesScreen.AbilityType abilityType;
    protected final Skill.SkillType skillType;
    protected final Magic.MagicType magicType;
    protected final class_1309 entity;
    protected final int preset;
    /**
     * The ability last clicked; it stays null until one is chosen and survives switching between
     * slot and toggle buttons.
     */
    protected ManasSkill selected;

    public AbilitySelectionScreenEntity(AbilityCategoriesScreen.AbilityType abilityType, Skill.SkillType skillType, Magic.MagicType magicType, class_1309 entity) {
        // Exactly one of skillType or magicType is expected; the title comes from skillType when
        // it is set, and with both null the getName call throws.
        super(skillType != null ? skillType.getName() : magicType.getName(), 254, 163);
        this.abilityType = abilityType;
        this.skillType = skillType;
        this.magicType = magicType;
        this.entity = entity;
        // The active preset is captured here, so every slot packet from this screen names that
        // preset even if the entity's active preset changes while the screen is open.
        this.preset = TensuraStorages.getAbilityFrom(entity).getActivePreset();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Returning leads to menu 1 for skill categories and to menu 2 for every other ability
        // type.
        int menu = this.abilityType == AbilityCategoriesScreen.AbilityType.SKILL ? 1 : 2;
        this.method_37063(new SimpleButton(this.guiLeft + 5, this.guiTop + 28, 18, 10, null, null, class_2561.method_43471("tooltip.tensura.return"), (self) -> {
            ScreenHelperSubordinates.clicked(class_3417.field_15015, () -> ScreenHelperSubordinates.openScreen(menu, this.entity));
        }));

        // The row counter advances only for matching abilities, so their buttons stack without
        // gaps, 18 px apart from guiTop+45; the third match sits at guiTop+81.
        int row = 0;
        for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(this.entity).getLearnedSkills()) {
            ManasSkill skill = instance.getSkill();
            if (this.isOfCategory(skill)) {
                this.method_37063(new SimpleButton(this.guiLeft + 19, this.guiTop + 45 + row++ * 18, 100, 16, null, ((TensuraSkill) skill).getColoredName().method_27661(), null, (self) -> {
                    // A click only records the skill; no packet is sent here.
                    ScreenHelperSubordinates.clicked(() -> this.selected = skill);
                }));
            }
        }

        // Slots are 0 to 2 in the packet but are labeled 1 to 3, and they are spaced 22 px apart
        // from guiTop+84.
        for (int i = 0; i < 3; ++i) {
            // A final copy of the loop index, so each button's lambda captures its own slot.
            final int slot = i;
            this.method_37063(new SimpleButton(this.guiLeft + 146, this.guiTop + 84 + i * 22, 74, 16, null, class_2561.method_43470(String.valueOf(i + 1)), null, (self) -> {
                // A slot packet carries the entity's UUID, the slot, the captured preset and the
                // selected ability's id.
                ScreenHelperSubordinates.clicked(() -> this.sendForSelected((id) -> RequestSubordinateAbilityModeChangePacket.changeAbilityPacket(this.entity.method_5667(), slot, this.preset, id)));
            }));
        }
        this.method_37063(new SimpleButton(this.guiLeft + 146, this.guiTop + 60, 74, 16, null, class_2561.method_43471("tensura_better_subs.toggle"), null, (self) -> {
            // A toggle packet carries only the entity's UUID and the ability id, with no slot or
            // preset.
            ScreenHelperSubordinates.clicked(() -> this.sendForSelected((id) -> RequestSubordinateAbilityModeChangePacket.toggleAbilityPacket(this.entity.method_5667(), id)));
        }));
    }

    protected boolean isOfCategory(ManasSkill skill) {
        // skillType decides which test applies: a Skill of that type when it is set, otherwise a
        // Magic of magicType.
        return this.skillType != null ? skill instanceof Skill tensuraSkill && tensuraSkill.getType() == this.skillType
                : skill instanceof Magic magic && magic.getType() == this.magicType;
    }

    /** Sends the packet made for the selected ability's id; nothing is sent until one is selected. */
    protected void sendForSelected(Function<class_2960, RequestSubordinateAbilityModeChangePacket> packet) {
        if (this.selected != null) {
            NetworkManager.sendToServer(packet.apply(SkillAPI.getSkillRegistry().getId(this.selected)));
        }
    }

    @Override
    public void method_25420(class_332 graphics, int mX, int mY, float partialTick) {
        // Checked on every background render, so the screen closes as soon as the entity dies or
        // stops being this player's subordinate.
        if (!ScreenHelperSubordinates.isScreenValid(this.entity, this.player)) {
            this.field_22787.method_1507(null);
            return;
        }
        graphics.method_27535(this.field_22793, this.field_22785, this.guiLeft + 105, this.guiTop + 10, Color.WHITE.getRGB());
    }
}
