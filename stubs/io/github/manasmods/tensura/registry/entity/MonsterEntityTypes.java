// Stand-in for Tensura's monster types: the ones whose kills teach skills.
package io.github.manasmods.tensura.registry.entity;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1299;
import net.minecraft.class_1309;

public final class MonsterEntityTypes {
    public static final RegistrySupplier<class_1299<class_1309>> SLIME = type("slime");
    public static final RegistrySupplier<class_1299<class_1309>> METAL_SLIME = type("metal_slime");
    public static final RegistrySupplier<class_1299<class_1309>> SUPERMASSIVE_SLIME = type("supermassive_slime");
    public static final RegistrySupplier<class_1299<class_1309>> EVIL_CENTIPEDE = type("evil_centipede");
    public static final RegistrySupplier<class_1299<class_1309>> BLACK_SPIDER = type("black_spider");
    public static final RegistrySupplier<class_1299<class_1309>> ORC_DISASTER = type("orc_disaster");

    private static RegistrySupplier<class_1299<class_1309>> type(String name) {
        return new RegistrySupplier<>(new class_1299<>(name));
    }
}
