// Stand-in for Tensura's existence storage: an entity's current magicules and its owner.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;

import java.util.UUID;

public class ExistenceStorage extends Storage {
    private double magicule;
    private UUID owner;

    public ExistenceStorage(StorageHolder holder) {
        super(holder);
    }

    public double getMagicule() {
        return magicule;
    }

    public void setMagicule(double magicule) {
        this.magicule = magicule;
    }

    public UUID getOwner() {
        return owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }
}
