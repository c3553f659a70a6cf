// Stand-in for Minecraft's MobEffects (class_1294): the effects the mod gives.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1294> field_5912 = new class_6880<>() {};
}
