// Stand-in for Minecraft's Style (class_2583): a colour and a hover event.
package net.minecraft;

public record class_2583(class_5251 method_10973, class_2568 hoverEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_10977(class_124 formatting) {
        // Non-colour formattings are ignored, unlike real Style.
        return formatting.method_532() == null ? this : method_27703(class_5251.method_27717(formatting.method_532()));
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(method_10973, hoverEvent);
    }
}
