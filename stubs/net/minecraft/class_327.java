// Stand-in for Minecraft's Font (class_327), for building and tests only.
package net.minecraft;

public class class_327 {}
