// Stand-in for Minecraft's Entity (class_1297): id, UUID, world, position, look, type, tick count and storages.
package net.minecraft;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;
import io.github.manasmods.manascore.storage.impl.StorageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_1297 implements StorageHolder {
    private static int nextId;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private final class_1937 level;
    private final Map<StorageKey<?>, Storage> storages = new HashMap<>();
    private final double[] position = new double[3];
    private final double[] look = {0, 0, 1};
    private boolean removed;
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return level;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(type.getName());
    }

    public double method_23317() {
        return position[0];
    }

    public double method_23318() {
        return position[1];
    }

    public double method_23321() {
        return position[2];
    }

    public void method_5814(double x, double y, double z) {
        position[0] = x;
        position[1] = y;
        position[2] = z;
    }

    /** The unit vector this entity looks along. */
    public double[] method_5720() {
        return look.clone();
    }

    public void lookAt(class_1297 target) {
        double distance = Math.sqrt(method_5858(target));
        for (int i = 0; i < 3; i++) {
            look[i] = (target.position[i] - position[i]) / distance;
        }
    }

    /**
     * Always a box 1 wide and 1 tall standing on the position here, whatever the type; Minecraft
     * sizes it from the entity's dimensions.
     */
    public class_238 method_5829() {
        return new class_238(position[0] - 0.5, position[1], position[2] - 0.5, position[0] + 0.5, position[1] + 1, position[2] + 0.5);
    }

    public double method_5858(class_1297 other) {
        double dx = other.position[0] - position[0], dy = other.position[1] - position[1], dz = other.position[2] - position[2];
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5773() {
        field_6012++;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        level.remove(this);
    }

    /**
     * Plays nothing here, where Minecraft plays the sound at the entity unless it is silent.
     */
    public void method_43077(class_3414 sound) {}

    /**
     * Only the storages are written here; Minecraft also writes the position, motion, UUID and
     * more.
     */
    public class_2487 method_5647(class_2487 tag) {
        StorageManager.save(this, tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        StorageManager.load(this, tag);
    }

    @Override
    public Map<StorageKey<?>, Storage> manasCore$getStorages() {
        return storages;
    }

    @Override
    public void manasCore$sync(class_3222 player) {}
}
