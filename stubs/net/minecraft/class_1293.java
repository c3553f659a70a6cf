// Stand-in for Minecraft's MobEffectInstance (class_1293), for building and tests only.
package net.minecraft;

public record class_1293(class_6880<class_1294> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {}
