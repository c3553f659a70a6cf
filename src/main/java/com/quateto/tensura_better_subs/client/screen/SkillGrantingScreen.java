/*
 * Lists the owner's learned abilities that pass SkillGranting.isValidSkillInstance, each on one
 * button that shows its name and cost. A click sends a SubordinateSkillGrantingPacket naming the
 * subordinate, the chosen ability and the granting skill. It then closes the screen at once,
 * without waiting for any reply. As on the other subordinate screens, each background render first
 * checks isScreenValid and closes the screen when it fails.
 */
package com.quateto.tensura_better_subs.client.screen;

import com.quateto.tensura_better_subs.ability.skill.SkillGranting;
import com.quateto.tensura_better_subs.network.c2s.SubordinateSkillGrantingPacket;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;

import java.awt.Color;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * The owner's skills that may be granted to the subordinate, each with its cost; choosing one asks
 * the server to grant it through the granting skill.
 */
public class SkillGrantingScreen extends SimpleScreen {
    protected final class_1657 owner;
    protected final class_1309 subordinate;
    protected final class_2960 skillGrantingSkill;

    public SkillGrantingScreen(class_1657 owner, class_1309 subordinate, class_2960 skillGrantingSkill) {
        super(class_2561.method_43471("tensura_better_subs.skill_granting"), 254, 163);
        this.owner = owner;
        this.subordinate = subordinate;
        this.skillGrantingSkill = skillGrantingSkill;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Only listed abilities advance the row, so the buttons stay packed 18 px apart from
        // guiTop+30.
        int row = 0;
        for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(this.owner).getLearnedSkills()) {
            if (!SkillGranting.isValidSkillInstance(instance, this.owner)) continue;
            // The id is looked up once per ability and captured by that button's lambda.
            class_2960 skill = SkillAPI.getSkillRegistry().getId(instance.getSkill());
            class_2561 label = instance.getChatDisplayName(false).method_27693(" ")
                    .method_10852(class_2561.method_43469("tensura_better_subs.skill_granting.cost", (long) SkillGranting.getAcquisitionCost(instance, this.owner)));
            this.method_37063(new SimpleButton(this.guiLeft + 10, this.guiTop + 30 + row++ * 18, 234, 16, null, label, null, (self) -> {
                ScreenHelperSubordinates.clicked(() -> {
                    // The packet is sent before the screen closes; the same packet is also what
                    // FoodChainTest sends directly.
                    NetworkManager.sendToServer(new SubordinateSkillGrantingPacket(this.subordinate.method_5667(), skill, this.skillGrantingSkill));
                    this.method_25419();
                });
            }));
        }
    }

    @Override
    public void method_25420(class_332 graphics, int mX, int mY, float partialTick) {
        // Closes the screen when the subordinate dies or leaves the player's control, before
        // anything is drawn.
        if (!ScreenHelperSubordinates.isScreenValid(this.subordinate, this.player)) {
            this.field_22787.method_1507(null);
            return;
        }
        graphics.method_27535(this.field_22793, this.field_22785, this.guiLeft + 10, this.guiTop + 10, Color.WHITE.getRGB());
    }
}
