// Stand-in for Minecraft's ServerLevel (class_3218): looks entities up by UUID and ticks them.
package net.minecraft;

import dev.architectury.event.events.common.TickEvent;

import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 {
    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    /** One server tick: every entity ticks, then the level's post-tick event fires. */
    public void method_18765() {
        method_27909().forEach(class_1297::method_5773);
        TickEvent.SERVER_LEVEL_POST.invoker().tick(this);
    }
}
