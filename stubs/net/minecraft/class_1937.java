// Stand-in for Minecraft's Level (class_1937): the entities of one world, which serves server and client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    protected final List<class_1297> entities = new ArrayList<>();

    public <T extends class_1297> T method_8649(T entity) {
        entities.add(entity);
        return entity;
    }

    void remove(class_1297 entity) {
        entities.remove(entity);
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
    }

    /**
     * Only the entity's position must lie in the box here; Minecraft tests its whole bounding box.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.contains(entity.method_23317(), entity.method_23318(), entity.method_23321()) && filter.test(entity)).toList();
    }

    /**
     * Always false here; Minecraft's client world gives true.
     */
    public boolean method_8608() {
        return false;
    }

    public void method_60511(class_1657 player, double x, double y, double z, class_6880<class_3414> sound, class_3419 source, float volume, float pitch) {}

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {}
}
