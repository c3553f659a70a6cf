// Stand-in for Minecraft's FriendlyByteBuf (class_2540): reads back exactly what was written.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    /**
     * Fixed at 65536 bytes; the real buffer grows instead of throwing.
     */
    private final ByteBuffer written = ByteBuffer.allocate(1 << 16);
    private ByteBuffer reader;

    /**
     * Reads see only writes made before the first read, unlike the real buffer.
     */
    private ByteBuffer read() {
        if (reader == null) {
            reader = written.duplicate().flip();
        }
        return reader;
    }

    public class_2540 method_53002(int value) {
        written.putInt(value);
        return this;
    }

    public int readInt() {
        return read().getInt();
    }

    public class_2540 method_52940(double value) {
        written.putDouble(value);
        return this;
    }

    public double readDouble() {
        return read().getDouble();
    }

    public class_2540 method_52964(boolean value) {
        written.put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return read().get() != 0;
    }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Four-byte length prefix, not the real VarInt.
        written.putInt(bytes.length).put(bytes);
        return this;
    }

    public String method_19772() {
        byte[] bytes = new byte[readInt()];
        read().get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    public class_2540 method_10797(UUID uuid) {
        written.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(read().getLong(), read().getLong());
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_53002(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }
}
