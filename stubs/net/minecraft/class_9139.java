// Stand-in for Minecraft's StreamCodec (class_9139), for building and tests only.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);
}
