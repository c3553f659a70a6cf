/*
 * Runs once at load and wires everything else together. The order is config, storage, then the two
 * client-to-server receivers and the two server-to-client payload types, then the event hooks.
 * Each hook reaches the storage through withStorage, so an entity without an expanded skill
 * storage is skipped without error. The interaction, death and hurt hooks always return pass, so
 * other listeners still see those events. A kill is credited to the killer's storage and damage to
 * the victim's, a max-EP change marks the entity's storage, and every server level tick runs
 * tickStorage on each living entity in that level.
 */
package com.quateto.tensura_better_subs;

import com.quateto.tensura_better_subs.config.ExpandedSkillConfig;
import com.quateto.tensura_better_subs.entity.ExpandedSkillStorage;
import com.quateto.tensura_better_subs.network.c2s.RequestSubordinateAbilityModeChangePacket;
import com.quateto.tensura_better_subs.network.c2s.SubordinateSkillGrantingPacket;
import com.quateto.tensura_better_subs.network.s2c.OpenHumanoidSkillMenuPayload;
import com.quateto.tensura_better_subs.network.s2c.OpenSkillGrantMenuPayload;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.event.TensuraEntityEvents;
import io.github.manasmods.tensura.util.SubordinateHelper;

import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * Main entrypoint: registers the config, the subordinate storage and the packets, and joins the
 * storage's acquisition hooks to the game's events.
 */
public class BetterSubs implements ModInitializer {
    public static final String MOD_ID = "tensura_better_subs";

    /**
     * Builds an identifier in this mod's namespace, so rl("x") names "tensura_better_subs:x".
     */
    public static class_2960 rl(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * The entity's expanded skill storage, or null for entities that do not get one.
     */
    public static ExpandedSkillStorage getSkillExpansionFrom(class_1309 entity) {
        // Every hook below goes through this lookup, so a null here means that entity takes no
        // part in any tally.
        return StorageManager.getStorage(entity, ExpandedSkillStorage.getKey());
    }

    /**
     * Runs a hook on the entity's expanded skill storage, if it has one.
     */
    private static void withStorage(class_1309 entity, Consumer<ExpandedSkillStorage> hook) {
        // Looks the storage up once and gives it to the hook only when it is non-null.
        ExpandedSkillStorage storage = getSkillExpansionFrom(entity);
        if (storage != null) {
            hook.accept(storage);
        }
    }

    @Override
    public void onInitialize() {
        ConfigRegistry.registerConfig(new ExpandedSkillConfig());
        ExpandedSkillStorage.init();

        // Each received payload runs its own handle method with the network context, so the
        // receive logic lives in the payload class.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, RequestSubordinateAbilityModeChangePacket.TYPE,
                RequestSubordinateAbilityModeChangePacket.STREAM_CODEC, (payload, context) -> payload.handle(context));
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SubordinateSkillGrantingPacket.TYPE,
                SubordinateSkillGrantingPacket.STREAM_CODEC, (payload, context) -> payload.handle(context));
        // The server only declares these payload types so it can send them; BetterSubsClient
        // registers the client receivers that open the screens.
        NetworkManager.registerS2CPayloadType(OpenSkillGrantMenuPayload.TYPE, OpenSkillGrantMenuPayload.STREAM_CODEC);
        NetworkManager.registerS2CPayloadType(OpenHumanoidSkillMenuPayload.TYPE, OpenHumanoidSkillMenuPayload.STREAM_CODEC);

        // The owner feeding an item to its subordinate; one item is used up only when it counted.
        InteractionEvent.INTERACT_ENTITY.register((player, entity, hand) -> {
            // The held stack is read before the checks; it is changed only inside the storage
            // hook, and only when usedSkillItem returns true.
            class_1799 stack = player.method_5998(hand);
            // Acts only off the client, and only when the clicked entity is living and is a
            // subordinate of this player; for any other entity the item is left untouched.
            if (!player.method_37908().method_8608() && entity instanceof class_1309 subordinate && SubordinateHelper.isSubordinate(player, subordinate)) {
                withStorage(subordinate, storage -> {
                    if (storage.usedSkillItem(stack.method_7909(), subordinate)) {
                        stack.method_7934(1);
                    }
                });
            }
            return EventResult.pass();
        });
        EntityEvent.LIVING_DEATH.register((entity, source) -> {
            // Only a death whose damage source has a living entity behind it is tallied, and it
            // goes to that killer's storage, not the victim's.
            if (source.method_5529() instanceof class_1309 killer) {
                withStorage(killer, storage -> storage.attemptTallyKill(entity, killer));
            }
            return EventResult.pass();
        });
        EntityEvent.LIVING_HURT.register((entity, source, amount) -> {
            // The raw hurt amount goes to the victim's own storage; no attacker is needed.
            withStorage(entity, storage -> storage.attemptTallyDamage(entity, amount));
            return EventResult.pass();
        });
        TensuraEntityEvents.MAX_EP_CHANGE.register(entity -> withStorage(entity, ExpandedSkillStorage::markUpdateExistence));
        // Walks all entities of the level after its tick and skips any that are not living.
        TickEvent.SERVER_LEVEL_POST.register(level -> level.method_27909().forEach(entity -> {
            if (entity instanceof class_1309 living) {
                withStorage(living, storage -> storage.tickStorage(living));
            }
        }));
    }
}
