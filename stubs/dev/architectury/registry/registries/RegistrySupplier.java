// Stand-in for Architectury's RegistrySupplier: a registered value, also usable as a holder.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_6880;

public final class RegistrySupplier<T> implements Supplier<T>, class_6880<T> {
    private final T value;

    public RegistrySupplier(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
