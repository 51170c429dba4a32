// Stand-in for Minecraft: the packet buffer; var-ints, strings and NBT written to a plain ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends ByteBuf {
    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /**
     * Neither side caps the length here; Minecraft's writeUtf and readUtf reject strings longer
     * than 32767 characters.
     */
    public static void writeUtf(ByteBuf buf, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUtf(ByteBuf buf) {
        byte[] bytes = new byte[readVarInt(buf)];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Uses this stub's own byte layout: var-int counts and var-int-length UTF-8 keys. Minecraft's
     * NBT format instead has short-length modified UTF-8 strings, a list header with an element
     * type and an int length, and an end tag closing each compound, so only readTag here reads
     * these bytes back.
     */
    public static void writeNbt(ByteBuf buf, Tag tag) {
        if (tag == null) {
            buf.writeByte(0);
            return;
        }
        buf.writeByte(tag.getId());
        if (tag instanceof ByteTag t) buf.writeByte(t.value());
        else if (tag instanceof IntTag t) buf.writeInt(t.value());
        else if (tag instanceof LongTag t) buf.writeLong(t.value());
        else if (tag instanceof FloatTag t) buf.writeFloat(t.value());
        else if (tag instanceof StringTag t) writeUtf(buf, t.value());
        else if (tag instanceof ListTag t) {
            writeVarInt(buf, t.size());
            for (Tag element : t) writeNbt(buf, element);
        } else if (tag instanceof CompoundTag t) {
            writeVarInt(buf, t.size());
            for (String key : t.keySet()) {
                writeUtf(buf, key);
                writeNbt(buf, t.get(key));
            }
        } else {
            throw new IllegalArgumentException("Unknown tag " + tag);
        }
    }

    public static Tag readTag(ByteBuf buf) {
        byte id = buf.readByte();
        switch (id) {
            case 0: return null;
            case 1: return ByteTag.valueOf(buf.readByte());
            case 3: return IntTag.valueOf(buf.readInt());
            case 4: return LongTag.valueOf(buf.readLong());
            case 5: return FloatTag.valueOf(buf.readFloat());
            case 8: return StringTag.valueOf(readUtf(buf));
            case 9: {
                ListTag list = new ListTag();
                for (int n = readVarInt(buf); n > 0; n--) list.add(readTag(buf));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (int n = readVarInt(buf); n > 0; n--) compound.put(readUtf(buf), readTag(buf));
                return compound;
            }
            default: throw new IllegalStateException("Unknown tag type " + id);
        }
    }

    public static CompoundTag readNbt(ByteBuf buf) {
        Tag tag = readTag(buf);
        if (tag == null || tag instanceof CompoundTag) return (CompoundTag) tag;
        throw new IllegalStateException("Not a compound tag: " + tag);
    }
}
