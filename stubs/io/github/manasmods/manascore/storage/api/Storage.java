// Stand-in for ManasCore's Storage: data kept on an entity, saved and loaded with it.
package io.github.manasmods.manascore.storage.api;

import net.minecraft.class_2487;

public abstract class Storage {
    protected final StorageHolder holder;

    protected Storage(StorageHolder holder) {
        this.holder = holder;
    }

    public void save(class_2487 tag) {}

    public void load(class_2487 tag) {}

    public void markDirty() {}
}
