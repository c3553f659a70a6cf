// Stand-in for ManasCore's StorageEvents: where mods register their entity storages.
package io.github.manasmods.manascore.storage.api;

import dev.architectury.event.Event;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

public interface StorageEvents {
    Event<RegisterEntityStorage> REGISTER_ENTITY_STORAGE = new Event<>(RegisterEntityStorage.class);

    interface RegisterEntityStorage {
        void register(Registry registry);
    }

    interface Registry {
        <T extends Storage> StorageKey<T> register(class_2960 id, Class<T> type, Predicate<class_1297> attach, Function<class_1297, T> factory);
    }
}
