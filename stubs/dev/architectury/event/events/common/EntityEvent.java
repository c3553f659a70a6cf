// Stand-in for Architectury's EntityEvent: a living entity hurt, and its death.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

public interface EntityEvent {
    Event<LivingHurt> LIVING_HURT = new Event<>(LivingHurt.class);
    Event<LivingDeath> LIVING_DEATH = new Event<>(LivingDeath.class);

    interface LivingHurt {
        EventResult hurt(class_1309 entity, class_1282 source, float amount);
    }

    interface LivingDeath {
        EventResult die(class_1309 entity, class_1282 source);
    }
}
