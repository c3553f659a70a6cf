// Stand-in for Tensura's entity events: a change of an entity's max EP.
package io.github.manasmods.tensura.event;

import dev.architectury.event.Event;

import net.minecraft.class_1309;

public interface TensuraEntityEvents {
    Event<MaxEPChange> MAX_EP_CHANGE = new Event<>(MaxEPChange.class);

    interface MaxEPChange {
        void change(class_1309 entity);
    }
}
