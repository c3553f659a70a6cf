// Stand-in for Tensura's attributes: max magicule, which is also the max EP.
package io.github.manasmods.tensura.registry.attribute;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1320;

public final class TensuraAttributes {
    public static final RegistrySupplier<class_1320> MAX_MAGICULE = new RegistrySupplier<>(new class_1320());
}
