// Stand-in for Minecraft's Options (class_315): the inventory key.
package net.minecraft;

public class class_315 {
    public final class_304 field_1822 = new class_304(69);
}
