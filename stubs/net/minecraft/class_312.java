// Stand-in for Minecraft's MouseHandler (class_312), for building and tests only.
package net.minecraft;

public class class_312 {
    public boolean grabbed;

    public void method_1612() {
        grabbed = true;
    }
}
