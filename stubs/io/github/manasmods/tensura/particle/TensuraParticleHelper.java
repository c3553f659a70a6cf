// Stand-in for Tensura's particle helper: particles are drawn by the renderer, so nothing happens.
package io.github.manasmods.tensura.particle;

import net.minecraft.class_1297;
import net.minecraft.class_2398;

public final class TensuraParticleHelper {
    public static void addServerParticlesAroundSelf(class_1297 entity, class_2398 particle, double radius) {}
}
