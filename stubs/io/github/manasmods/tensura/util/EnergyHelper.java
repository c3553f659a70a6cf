// Stand-in for Tensura's energy helper: max EP is max magicule; spending takes magicules when there are enough.
package io.github.manasmods.tensura.util;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.ExistenceStorage;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.class_1309;

public final class EnergyHelper {
    public static double getMaxEP(class_1309 entity) {
        return entity.method_5996(TensuraAttributes.MAX_MAGICULE).method_6194();
    }

    /** True when the entity lacks the magicules; otherwise they are spent. Aura is not kept here. */
    public static boolean isOutOfEnergy(class_1309 entity, double aura, double magicule) {
        ExistenceStorage existence = TensuraStorages.getExistenceFrom(entity);
        if (existence.getMagicule() < magicule) {
            return true;
        }
        existence.setMagicule(existence.getMagicule() - magicule);
        return false;
    }
}
