// Stand-in for Architectury's NetworkManager: a loopback in which every payload goes through its codec both ways.
package dev.architectury.networking;

import dev.architectury.utils.Env;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<Side, Map<class_2960, class_9139<class_2540, ?>>> CODECS = new EnumMap<>(Map.of(Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>()));
    private static final Map<Side, Map<class_2960, NetworkReceiver<?>>> RECEIVERS = new EnumMap<>(Map.of(Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>()));

    public enum Side { S2C, C2S }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        Env getEnvironment();

        void queue(Runnable task);
    }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type, class_9139<class_2540, T> codec, NetworkReceiver<T> receiver) {
        CODECS.get(side).put(type.comp_2242(), codec);
        RECEIVERS.get(side).put(type.comp_2242(), receiver);
    }

    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type, class_9139<class_2540, T> codec) {
        CODECS.get(Side.S2C).put(type.comp_2242(), codec);
    }

    public static Set<class_2960> registered(Side side) {
        return CODECS.get(side).keySet();
    }

    public static void sendToServer(class_8710 payload) {
        deliver(Side.C2S, payload, class_310.method_1551().field_1724, Env.SERVER);
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        deliver(Side.S2C, payload, player, Env.CLIENT);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Side side, class_8710 payload, class_1657 player, Env env) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<class_2540, T> codec = (class_9139<class_2540, T>) CODECS.get(side).get(id);
        NetworkReceiver<T> receiver = (NetworkReceiver<T>) RECEIVERS.get(side).get(id);
        if (codec == null) {
            throw new IllegalStateException("Unregistered payload " + id);
        }
        class_2540 buf = new class_2540();
        codec.encode(buf, (T) payload);
        T decoded = codec.decode(buf);
        if (receiver != null) {
            receiver.receive(decoded, new PacketContext() {
                @Override
                public class_1657 getPlayer() {
                    return player;
                }

                @Override
                public Env getEnvironment() {
                    return env;
                }

                @Override
                public void queue(Runnable task) {
                    // queue runs the task at once on the caller's thread in this stub, while
                    // Architectury hands it to the game thread to run later.
                    task.run();
                }
            });
        }
    }
}
