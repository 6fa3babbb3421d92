// Stand-in for Minecraft 1.21.1's PacketCodecs (class_9135): var-ints, strings, booleans, lists and entry lists.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.of(class_9135::writeVarInt, class_9135::readVarInt);

    /**
     * Nothing limits the length here, unlike Minecraft's string codec, which caps strings at 32767
     * characters and throws on longer ones.
     */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.of((buf, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[readVarInt(buf)];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            writeVarInt(buf, list.size());
            for (V value : list) codec.encode(buf, value);
        }, buf -> {
            int size = readVarInt(buf);
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(codec.decode(buf));
            return list;
        });
    }

    /** Entries go by id and are looked up in the receiving side's registry. */
    public static <T> class_9139<class_9129, class_6885<T>> method_58001(class_5321<? extends class_2378<T>> registryKey) {
        // Each entry goes over as its id string, where Minecraft's codec sends numeric registry
        // ids instead.
        return class_9139.of((buf, list) -> {
            List<class_6880<T>> entries = list.method_40239().toList();
            writeVarInt(buf, entries.size());
            for (class_6880<T> entry : entries) {
                field_48554.encode(buf, entry.method_40230().orElseThrow().method_29177().toString());
            }
        }, buf -> {
            class_2378<T> registry = buf.registryManager().method_30530(registryKey);
            int size = readVarInt(buf);
            List<class_6880<T>> entries = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                entries.add(registry.method_55841(class_2960.method_60654(field_48554.decode(buf))).orElseThrow());
            }
            return class_6885.method_40242(entries);
        });
    }

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }
}
