// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, effects and the last mob it hurt.
package net.minecraft;

import dev.architectury.event.events.common.EntityEvent;

import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import io.github.manasmods.tensura.event.TensuraEntityEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final List<class_1293> effects = new ArrayList<>();
    private float health = 20;
    private class_1309 lastHurtMob;

    public class_1309(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        StorageManager.getStorage(this, SkillStorage.getKey()).tick();
    }

    /**
     * An attribute not yet held is made on first call with base 0 here, where Minecraft returns
     * null for one the entity lacks.
     */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, key -> new class_1324(() -> TensuraEntityEvents.MAX_EP_CHANGE.invoker().change(this)));
    }

    /**
     * Every effect is appended here, even one of a type already held, where Minecraft merges it
     * into the held one.
     */
    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public List<class_1293> method_6026() {
        return effects;
    }

    public class_1309 method_6052() {
        return lastHurtMob;
    }

    public float method_6032() {
        return health;
    }

    /** Hurting fires the hurt event; at no health the death event names the killer of the source. */
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805() || EntityEvent.LIVING_HURT.invoker().hurt(this, source, amount).isFalse()) {
            return false;
        }
        health -= amount;
        if (source.method_5529() instanceof class_1309 attacker) {
            attacker.lastHurtMob = this;
        }
        if (health <= 0 && !EntityEvent.LIVING_DEATH.invoker().die(this, source).isFalse()) {
            method_31472();
        }
        return true;
    }
}
