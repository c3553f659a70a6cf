// Stand-in for Tensura's sounds: the ones the mod plays.
package io.github.manasmods.tensura.registry.sound;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_3414;

public final class TensuraSoundEvents {
    public static final RegistrySupplier<class_3414> GENERIC_CAST = new RegistrySupplier<>(new class_3414());
    public static final RegistrySupplier<class_3414> BUFF_ACTIVATE = new RegistrySupplier<>(new class_3414());
    public static final RegistrySupplier<class_3414> BUFF_DEACTIVATE = new RegistrySupplier<>(new class_3414());
}
