// Stand-in for ManasCore's StorageHolder: what an entity gains to keep storages.
package io.github.manasmods.manascore.storage.api;

import java.util.Map;

import net.minecraft.class_3222;

public interface StorageHolder {
    Map<StorageKey<?>, Storage> manasCore$getStorages();

    void manasCore$sync(class_3222 player);
}
