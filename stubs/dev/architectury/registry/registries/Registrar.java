// Stand-in for Architectury's Registrar: values registered under ids, looked up both ways.
package dev.architectury.registry.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2960;

public final class Registrar<T> {
    private final Map<class_2960, T> values = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public <R extends T> RegistrySupplier<R> register(class_2960 id, Supplier<R> supplier) {
        // Calls the supplier at once; Architectury defers it.
        R value = supplier.get();
        values.put(id, value);
        ids.put(value, id);
        return new RegistrySupplier<>(value);
    }

    public T get(class_2960 id) {
        return values.get(id);
    }

    public class_2960 getId(T value) {
        return ids.get(value);
    }
}
