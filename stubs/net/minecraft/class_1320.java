// Stand-in for Minecraft's Attribute (class_1320), for building and tests only.
package net.minecraft;

public class class_1320 {}
