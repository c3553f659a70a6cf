// Stand-in for Fabric Loader: reads fabric.mod.json, applies its mixins and runs its entrypoints (not the real loader).
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.networking.NetworkManager;

import io.github.manasmods.manascore.storage.impl.StorageManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Main {
    private static final List<String> ENTRYPOINTS = new ArrayList<>();
    private static JsonObject mod;

    public static void main(String[] args) {
        start();
        // Loads every mixin target now, so that all applied mixins are listed.
        MixinEnvironment.getCurrentEnvironment().audit();
        System.out.println("Loaded " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        System.out.println("Mixins applied to: " + MixinBoot.appliedTargets());
        System.out.println("Entrypoints run: " + ENTRYPOINTS);
        System.out.println("Packets registered: c2s " + NetworkManager.registered(NetworkManager.Side.C2S) + ", s2c " + NetworkManager.registered(NetworkManager.Side.S2C));
    }

    /** Starts the mod once, as the host would: mixins before any target loads, then the main and client entrypoints. */
    public static synchronized void start() {
        if (mod != null) return;
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mod.getAsJsonArray("mixins").forEach(config -> MixinBoot.boot(config.getAsString()));
        run("main", ModInitializer.class, ModInitializer::onInitialize);
        // ManasCore's own start: the storages that the mods registered for.
        StorageManager.init();
        run("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    private static <T> void run(String name, Class<T> type, Consumer<T> entrypoint) {
        // A missing entrypoint list or a non-string entry throws here; Fabric Loader accepts both.
        for (JsonElement className : mod.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
            try {
                entrypoint.accept(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ENTRYPOINTS.add(name + " " + className.getAsString());
        }
    }
}
