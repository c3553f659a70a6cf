// Stand-in for Minecraft's OwnableEntity (class_6025): marks entities that can have an owner.
package net.minecraft;

public interface class_6025 {}
