/*
 * Carries one entity id from the server to the client. The codec writes the id with encode and
 * reads it back through the buffer constructor as one int. handle runs only in the client
 * environment. It looks the id up in the player's current level and opens the main subordinate
 * screen for it.
 */
package com.quateto.tensura_better_subs.network.s2c;

import com.quateto.tensura_better_subs.client.screen.ScreenHelperSubordinates;

import dev.architectury.networking.NetworkManager;
import dev.architectury.utils.Env;

import io.github.manasmods.tensura.util.SubordinateHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Server-to-client packet asking the client to open a subordinate's main menu.
 */
public record OpenHumanoidSkillMenuPayload(int entityId) implements class_8710 {
    public static final class_8710.class_9154<OpenHumanoidSkillMenuPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(
            "tensura_better_subs", "open_humanoid_skill_menu"));

    public static final class_9139<class_2540, OpenHumanoidSkillMenuPayload> STREAM_CODEC =
            class_8710.method_56484((payload, buf) -> payload.encode(buf), OpenHumanoidSkillMenuPayload::new);

    /**
     * Decoding constructor for the codec; it must read exactly what encode writes.
     */
    public OpenHumanoidSkillMenuPayload(class_2540 buf) {
        this(buf.readInt());
    }

    public void encode(class_2540 buf) {
        // Must stay symmetric with the readInt in the buffer constructor.
        buf.method_53002(this.entityId);
    }

    public void handle(NetworkManager.PacketContext context) {
        if (context.getEnvironment() == Env.CLIENT) {
            class_1297 entity = context.getPlayer().method_37908().method_8469(this.entityId);
            // An id the client cannot resolve, an entity that is not living, or one that is not
            // this player's subordinate is dropped silently, so no screen opens.
            if (!(entity instanceof class_1309 subordinate && SubordinateHelper.isSubordinate(context.getPlayer(), subordinate))) return;
            ScreenHelperSubordinates.openScreen(4, subordinate);
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
