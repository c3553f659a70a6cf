// Stand-in for Minecraft's Items (class_1802): the items the mod uses.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8680 = new class_1792();
}
