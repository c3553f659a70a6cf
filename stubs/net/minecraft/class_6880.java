// Stand-in for Minecraft's Holder (class_6880), for building and tests only.
package net.minecraft;

public interface class_6880<T> {}
