// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mod uses.
package net.minecraft;

public final class class_2398 {
    public static final class_2398 field_11220 = new class_2398();
    public static final class_2398 field_17909 = new class_2398();
}
