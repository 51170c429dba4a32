// Stand-in for Netty (as Minecraft's packets use it): an in-memory byte buffer, written at the end, read from the front.
package io.netty.buffer;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Unlike Netty's ByteBuf, an abstract, reference-counted class, this is one heap array that only
 * grows, with no release and no check against a maximum capacity.
 */
public class ByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private ByteBuffer out(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
        ByteBuffer b = ByteBuffer.wrap(data, writerIndex, n);
        writerIndex += n;
        return b;
    }

    private ByteBuffer in(int n) {
        if (readerIndex + n > writerIndex) {
            throw new IndexOutOfBoundsException("Reading " + n + " bytes with " + readableBytes() + " readable");
        }
        ByteBuffer b = ByteBuffer.wrap(data, readerIndex, n);
        readerIndex += n;
        return b;
    }

    public int readableBytes() { return writerIndex - readerIndex; }
    public ByteBuf writeBoolean(boolean value) { out(1).put((byte) (value ? 1 : 0)); return this; }
    public boolean readBoolean() { return in(1).get() != 0; }
    public ByteBuf writeByte(int value) { out(1).put((byte) value); return this; }
    public byte readByte() { return in(1).get(); }
    public ByteBuf writeInt(int value) { out(4).putInt(value); return this; }
    public int readInt() { return in(4).getInt(); }
    public ByteBuf writeLong(long value) { out(8).putLong(value); return this; }
    public long readLong() { return in(8).getLong(); }
    public ByteBuf writeFloat(float value) { out(4).putFloat(value); return this; }
    public float readFloat() { return in(4).getFloat(); }
    public ByteBuf writeBytes(byte[] bytes) { out(bytes.length).put(bytes); return this; }

    public ByteBuf readBytes(byte[] into) {
        in(into.length).get(into);
        return this;
    }
}
