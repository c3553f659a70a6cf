// Stand-in for Minecraft's KeyMapping (class_304): a key code.
package net.minecraft;

public record class_304(int key) {
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == key;
    }
}
