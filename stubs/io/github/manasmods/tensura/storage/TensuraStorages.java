// Stand-in for Tensura's storages: every living entity's existence and abilities.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.manascore.storage.api.StorageKey;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.storage.ability.IAbility;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public final class TensuraStorages {
    private static final StorageKey<ExistenceStorage> EXISTENCE = StorageManager.register(class_2960.method_60655("tensura", "existence"),
            ExistenceStorage.class, entity -> entity instanceof class_1309, ExistenceStorage::new);
    private static final StorageKey<IAbility> ABILITY = StorageManager.register(class_2960.method_60655("tensura", "ability"),
            IAbility.class, entity -> entity instanceof class_1309, IAbility::new);

    public static ExistenceStorage getExistenceFrom(class_1309 entity) {
        return StorageManager.getStorage(entity, EXISTENCE);
    }

    public static IAbility getAbilityFrom(class_1309 entity) {
        return StorageManager.getStorage(entity, ABILITY);
    }
}
