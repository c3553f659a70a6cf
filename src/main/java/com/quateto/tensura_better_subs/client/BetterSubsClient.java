/*
 * Registers the two client receivers that match the payload types the server declares in
 * BetterSubs. Each payload is decoded with its stream codec and passed to its own handle method,
 * which then opens the matching subordinate screen.
 */
package com.quateto.tensura_better_subs.client;

import com.quateto.tensura_better_subs.network.s2c.OpenHumanoidSkillMenuPayload;
import com.quateto.tensura_better_subs.network.s2c.OpenSkillGrantMenuPayload;

import dev.architectury.networking.NetworkManager;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint: receives the payloads that open the subordinate screens.
 */
public class BetterSubsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, OpenSkillGrantMenuPayload.TYPE, OpenSkillGrantMenuPayload.STREAM_CODEC,
                (payload, context) -> payload.handle(context));
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, OpenHumanoidSkillMenuPayload.TYPE, OpenHumanoidSkillMenuPayload.STREAM_CODEC,
                (payload, context) -> payload.handle(context));
    }
}
