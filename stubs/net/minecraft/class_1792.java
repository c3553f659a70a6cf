// Stand-in for Minecraft's Item (class_1792), for building and tests only.
package net.minecraft;

public class class_1792 {}
