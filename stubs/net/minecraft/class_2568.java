// Stand-in for Minecraft's HoverEvent (class_2568), for building and tests only.
package net.minecraft;

public record class_2568(class_5247 action, Object value) {
    public enum class_5247 { field_24342 }
}
