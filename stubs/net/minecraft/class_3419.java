// Stand-in for Minecraft's SoundSource (class_3419), for building and tests only.
package net.minecraft;

public enum class_3419 { field_15248, field_15254 }
