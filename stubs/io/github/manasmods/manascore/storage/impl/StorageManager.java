// Stand-in for ManasCore's StorageManager: storages made on first use for the entities their key attaches to.
package io.github.manasmods.manascore.storage.impl;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageEvents;
import io.github.manasmods.manascore.storage.api.StorageKey;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public final class StorageManager {
    private static final List<StorageKey<?>> KEYS = new ArrayList<>();

    /** ManasCore's own start: the mods register their entity storages. */
    public static void init() {
        StorageEvents.REGISTER_ENTITY_STORAGE.invoker().register(StorageManager::register);
    }

    public static <T extends Storage> StorageKey<T> register(class_2960 id, Class<T> type, Predicate<class_1297> attach, Function<class_1297, T> factory) {
        StorageKey<T> key = new StorageKey<>(id, attach, factory);
        KEYS.add(key);
        return key;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Storage> T getStorage(class_1297 entity, StorageKey<T> key) {
        return key.attach().test(entity) ? (T) entity.manasCore$getStorages().computeIfAbsent(key, k -> key.factory().apply(entity)) : null;
    }

    public static void save(class_1297 entity, class_2487 tag) {
        entity.manasCore$getStorages().forEach((key, storage) -> {
            class_2487 storageTag = new class_2487();
            storage.save(storageTag);
            tag.method_10566(key.id().toString(), storageTag);
        });
    }

    public static void load(class_1297 entity, class_2487 tag) {
        for (StorageKey<?> key : KEYS) {
            if (tag.method_10545(key.id().toString())) {
                Storage storage = getStorage(entity, key);
                if (storage != null) {
                    storage.load(tag.method_10562(key.id().toString()));
                }
            }
        }
    }
}
