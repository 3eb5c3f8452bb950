/*
 * Reads and writes primitive values in little-endian order through a cursor over a caller-supplied
 * byte array. wrap or unmarshall attaches the array and resets the cursor to zero, and one of them
 * must run before any push or pop, since the array field starts out null. Each push writes at
 * mPosition and each pop reads there, and both move the cursor by the value's width. marshall then
 * copies the bytes written so far into another array. The static-style helpers (getInt, int2Byte
 * and the rest) do the byte arithmetic, and the cursor methods only add the position bookkeeping.
 */
package com.netease.yunxin.base.marshaller;

import java.nio.ByteBuffer;

public class Marshallable implements IMarshallable{

    /**
     * The attached array itself, with no copy made, so pushes change the caller's array directly.
     */
    private byte[] mBuffer;
    /**
     * Index of the next byte to read or write. After a run of pushes from a fresh wrap, it equals
     * the number of bytes written.
     */
    private int mPosition;


    // All multi-byte values are read and written in little-endian byte order.
    public int getInt(byte[] ab, int offset) {
        // Masking with 0xFF stops sign extension, which would otherwise turn byte -1 into
        // 0xFFFFFFFF and wipe out the higher bytes. For example, bytes 01 02 00 00 give 0x0201,
        // which is 513.
        int b0 = (ab[offset + 0] & 0xFF) << 0;
        int b1 = (ab[offset + 1] & 0xFF) << 8;
        int b2 = (ab[offset + 2] & 0xFF) << 16;
        int b3 = (ab[offset + 3] & 0xFF) << 24;
        return b3 | b2 | b1 | b0;
    }
    public long getLong(byte[] ab, int offset) {
        long b0 = (ab[offset + 0] & 0xFF);
        long b1 = (ab[offset + 1] & 0xFF) << 8;
        long b2 = (ab[offset + 2] & 0xFF) << 16;
        // From this shift upward the cast to long is required. An int shifted by 24 with its top
        // bit set turns negative and sign-extends into the upper word, and an int shift by 32 or
        // more wraps around modulo 32.
        long b3 = (long)(ab[offset + 3] & 0xFF) << 24;
        long b4 = (long)(ab[offset + 4] & 0xFF) << 32;
        long b5 = (long)(ab[offset + 5] & 0xFF) << 40;
        long b6 = (long)(ab[offset + 6] & 0xFF) << 48;
        long b7 = (long)(ab[offset + 7] & 0xFF) << 56;
        return b7 | b6 | b5 | b4 | b3 | b2 | b1 | b0;
    }
    public short getShort(byte[] ab, int offset) {
        short b0 = (short)((ab[offset + 0] & 0xFF) << 0);
        short b1 = (short)((ab[offset + 1] & 0xFF) << 8);
        // For example, bytes FF 7F give 0x7FFF, which is 32767, and bytes 00 80 give -32768 after
        // the narrowing cast.
        return (short)(b1 | b0);
    }

    public void int2Byte(byte[] ab, int offset , int v){
        ab[offset +0] = (byte)((v >> 0) & 0xFF);
        ab[offset +1] = (byte)((v >> 8) & 0xFF);
        ab[offset +2] = (byte)((v >> 16) & 0xFF);
        ab[offset +3] = (byte)((v >> 24) & 0XFF);
    }

    /**
     * Takes an int so that pushShort's argument widens into it. Only the low 16 bits are stored.
     */
    public void short2Byte(byte[] ab, int offset , int v){
        ab[offset +0] = (byte)((v >> 0) & 0xFF);
        ab[offset +1] = (byte)((v >> 8) & 0xFF);
    }

    public void long2Byte(byte[] ab, int offset, long l) {
        ab[offset +0] = (byte)((l >> 0) & 0xFF);
        ab[offset +1] = (byte)((l >> 8) & 0xFF);
        ab[offset +2] = (byte)((l >> 16) & 0xFF);
        ab[offset +3] = (byte)((l >> 24) & 0XFF);
        ab[offset +4] = (byte)((l >> 32) & 0xFF);
        ab[offset +5] = (byte)((l >> 40) & 0xFF);
        ab[offset +6] = (byte)((l >> 48) & 0XFF);
        ab[offset +7] = (byte)((l >> 56) & 0XFF);
    }

    @Override
    public int marshall(byte[] buffer) {
        // The result is mPosition, the number of bytes written since the last wrap. They land at
        // the start of buffer.
        int ret = mPosition;
        if (mPosition <= buffer.length) {
            System.arraycopy(mBuffer, 0, buffer, 0, mPosition);
        }

        return ret;
    }

    @Override
    public void unmarshall(byte[] buffer) {
        // Works exactly like wrap, so the pops that follow read from index 0 of buffer.
        mBuffer = buffer;
        mPosition = 0;
    }

    public void wrap(byte[] buffer) {
        mBuffer = buffer;
        mPosition = 0;
    }

    public int position() {
        return mPosition;
    }
    public void position(int position) {
        mPosition = position;
    }

    public byte popByte() {
        // The only bound is the array's own length, and going past the end throws
        // ArrayIndexOutOfBoundsException.
        byte ret = mBuffer[mPosition++];
        return ret;
    }
    public Marshallable pushByte(byte b){
        mBuffer[mPosition++] = b;
        return this;
    }


    public void popBytes(byte[] bytes, int length) {

        System.arraycopy(mBuffer, mPosition, bytes, 0, length);
        mPosition += length;
    }
    public Marshallable pushBytes(byte[] bytes, int length){
        System.arraycopy(bytes, 0, mBuffer, mPosition, length);
        mPosition += length;
        return this;
    }

    public int popInt() {
        // If fewer than 4 bytes remain, getInt throws before the cursor moves, so mPosition stays
        // unchanged.
        int ret = getInt(mBuffer, mPosition);
        mPosition += 4;
        return ret;
    }
    public Marshallable pushInt(int data) {
        int2Byte(mBuffer, mPosition, data);
        mPosition += 4;
        return this;
    }

    public long popInt64() {
        long ret = getLong(mBuffer, mPosition);
        mPosition += 8;
        return ret;
    }
    public Marshallable pushInt64(long data){
        long2Byte(mBuffer, mPosition, data);
        mPosition += 8;
        return this;
    }

    public short popShort() {
        short ret = getShort(mBuffer, mPosition);
        mPosition += 2;
        return ret;
    }

    public Marshallable pushShort(short data) {
        short2Byte(mBuffer, mPosition, data);

        mPosition += 2;
        return this;
    }

    public Marshallable pushBytes(ByteBuffer bytes, int length) {
        // rewind sets the source's position to 0, so its first length bytes are copied whatever
        // its earlier position was. If fewer than length bytes remain, get throws
        // BufferUnderflowException.
        bytes.rewind();
        bytes.get(mBuffer, mPosition, length);
        mPosition += length;
        return this;
    }

    public void popBytes(ByteBuffer bytes, int length){
        // The target is rewound, and the bytes are written from its index 0 on. put throws
        // BufferOverflowException if the target has less than length bytes of room.
        bytes.rewind();
        bytes.put(mBuffer, mPosition, length);
        mPosition += length;
    }
}
