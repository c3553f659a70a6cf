/*
 * Field initializers run top to bottom, so level is built before owner, and owner before owned
 * reads its UUID. The static helpers wrap killing, max EP, learning, skill checks and reading
 * chat.
 */
package com.quateto.tensura_better_subs;

import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * A fresh world with a player owner, who is also the client's player, and one tamed subordinate.
 */
public class TestWorld {
    public final class_3218 level = new class_3218();
    public final class_3222 owner = level.method_8649(new class_3222(level));
    public final TensuraTamableEntity subordinate = owned(new TensuraTamableEntity(new class_1299<>("goblin"), level));

    public TestWorld() {
        // The client player is pointed at this owner so that NetworkManager.sendToServer sends as
        // it, and any screen left open by an earlier test is dropped.
        class_310.method_1551().field_1724 = owner;
        class_310.method_1551().field_1755 = null;
    }

    /** Adds the entity to the world as the owner's subordinate, with magicules to learn skills. */
    public <T extends class_1309> T owned(T entity) {
        level.method_8649(entity);
        TensuraStorages.getExistenceFrom(entity).setOwner(owner.method_5667());
        TensuraStorages.getExistenceFrom(entity).setMagicule(10_000);
        // Returns the argument itself, so a constructor call can be wrapped inline.
        return entity;
    }

    public class_1309 spawn(RegistrySupplier<? extends class_1299<?>> type) {
        return level.method_8649(new class_1309(type.get(), level));
    }

    public static void kill(class_1309 victim, class_1309 killer) {
        // One hit of 1,000 credited to the killer; the tests treat it as a kill.
        victim.method_5643(new class_1282(killer), 1_000);
    }

    public static void setMaxEP(class_1309 entity, double ep) {
        entity.method_5996(TensuraAttributes.MAX_MAGICULE).method_6192(ep);
    }

    public static ManasSkillInstance learn(class_1309 entity, RegistrySupplier<? extends ManasSkill> skill) {
        ManasSkillInstance instance = skill.get().createDefaultInstance();
        SkillAPI.getSkillsFrom(entity).learnSkill(instance);
        return instance;
    }

    public static boolean knows(class_1309 entity, RegistrySupplier<? extends ManasSkill> skill) {
        // Presence only; mastery is not checked.
        return SkillAPI.getSkillsFrom(entity).getSkill(skill.get()).isPresent();
    }

    public static String lastMessage(class_1657 player) {
        var messages = player.getMessages();
        // An empty chat gives the empty string, so a prefix check fails normally instead of
        // throwing on get(-1).
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.method_18765();
        }
    }
}
