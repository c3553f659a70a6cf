// Stand-in for Tensura's key binds: the key of the main menu.
package io.github.manasmods.tensura.client;

import net.minecraft.class_304;

public final class TensuraKeybinds {
    public static final class_304 MAIN_GUI = new class_304(82);
}
