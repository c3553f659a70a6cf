// Stand-in for Tensura's selection helper: the nearest living entity within range along the user's look.
package io.github.manasmods.tensura.util;

import java.util.Comparator;

import net.minecraft.class_1309;

public final class ObjectSelectionHelper {
    public static class_1309 getTargetingEntity(class_1309 user, double range, boolean includeBlocks, boolean throughWalls) {
        double[] look = user.method_5720();
        return user.method_37908().method_8390(class_1309.class, user.method_5829().method_1014(range), target -> {
            double distance = Math.sqrt(user.method_5858(target));
            double along = look[0] * (target.method_23317() - user.method_23317()) + look[1] * (target.method_23318() - user.method_23318())
                    + look[2] * (target.method_23321() - user.method_23321());
            return target != user && distance <= range && along > 0.99 * distance;
        }).stream().min(Comparator.comparingDouble(user::method_5858)).orElse(null);
    }
}
