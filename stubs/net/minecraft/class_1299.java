// Stand-in for Minecraft's EntityType (class_1299): a name and its tags.
package net.minecraft;

import java.util.Set;

public class class_1299<T extends class_1297> {
    private final String name;
    private final Set<class_6862<class_1299<?>>> tags;

    @SafeVarargs
    public class_1299(String name, class_6862<class_1299<?>>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    /**
     * Tags are fixed when the type is built here; in Minecraft, data packs set them.
     */
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tags.contains(tag);
    }

    public String getName() {
        return name;
    }
}
