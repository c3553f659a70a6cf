// Stand-in for Minecraft's ChatFormatting (class_124), for building and tests only.
package net.minecraft;

public enum class_124 {
    field_1075(0x55FFFF), field_1056(null);

    private final Integer color;

    class_124(Integer color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
