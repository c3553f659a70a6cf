// Stand-in for Minecraft's AttributeInstance (class_1324): a base value that reports its changes.
package net.minecraft;

public class class_1324 {
    private final Runnable onDirty;
    private double value;

    public class_1324(Runnable onDirty) {
        this.onDirty = onDirty;
    }

    public double method_6194() {
        return value;
    }

    public void method_6192(double value) {
        this.value = value;
        onDirty.run();
    }
}
