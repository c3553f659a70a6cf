// Stand-in for Minecraft's SoundEvent (class_3414), for building and tests only.
package net.minecraft;

public class class_3414 {}
