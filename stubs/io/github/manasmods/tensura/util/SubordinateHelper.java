// Stand-in for Tensura's subordinate helper: subordinates are the entities owned by a player or mob.
package io.github.manasmods.tensura.util;

import io.github.manasmods.tensura.storage.TensuraStorages;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class SubordinateHelper {
    public static UUID getSubordinateOwnerUUID(class_1309 entity) {
        return TensuraStorages.getExistenceFrom(entity).getOwner();
    }

    public static class_1309 getSubordinateOwner(class_1309 entity) {
        UUID owner = getSubordinateOwnerUUID(entity);
        return owner != null && ((class_3218) entity.method_37908()).method_14190(owner) instanceof class_1309 living ? living : null;
    }

    public static boolean isSubordinate(class_1309 owner, class_1309 entity) {
        return owner.method_5667().equals(getSubordinateOwnerUUID(entity));
    }
}
