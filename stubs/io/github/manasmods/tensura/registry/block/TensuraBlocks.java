// Stand-in for Tensura's blocks: the Charybdis core.
package io.github.manasmods.tensura.registry.block;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2248;

public final class TensuraBlocks {
    public static final RegistrySupplier<class_2248> CHARYBDIS_CORE = new RegistrySupplier<>(new class_2248());
}
