// Stand-in for Minecraft's DamageSource (class_1282): the entity that caused the damage.
package net.minecraft;

public record class_1282(class_1297 method_5529) {}
