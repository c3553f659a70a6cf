// Stand-in for ManasCore's ConfigRegistry: one instance per class, read from config/<file name>.json when present.
package io.github.manasmods.manascore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import io.github.manasmods.manascore.config.api.ManasConfig;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class ConfigRegistry {
    private static final Map<Class<?>, ManasConfig> CONFIGS = new HashMap<>();

    public static <T extends ManasConfig> T registerConfig(T config) {
        Path file = Path.of("config", config.getFileName() + ".json");
        if (Files.exists(file)) {
            Gson gson = new GsonBuilder().registerTypeAdapter(config.getClass(), (InstanceCreator<T>) type -> config).create();
            try (Reader reader = Files.newBufferedReader(file)) {
                gson.fromJson(reader, config.getClass());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        CONFIGS.put(config.getClass(), config);
        return config;
    }

    public static <T extends ManasConfig> T getConfig(Class<T> type) {
        return type.cast(CONFIGS.get(type));
    }
}
