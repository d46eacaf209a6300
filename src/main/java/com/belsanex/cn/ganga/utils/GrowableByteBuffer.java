/*
 * A byte array that grows as it is written and can be read back from the start. Numbers are
 * big-endian, and strings are UTF-8 with a length prefix of a chosen width. Writes append at size
 * and reads advance readPos, which never passes size. Reading past the data throws
 * IllegalStateException.
 */
package com.belsanex.cn.ganga.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * 可增长的字节缓冲：按大端写入整数和带长度前缀的字符串，也可从头读回
 */
public final class GrowableByteBuffer {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private byte[] data;
	private int size;
	private int readPos;

	public GrowableByteBuffer() {
		data = new byte[256];
	}

	/** 用已有的字节读取 */
	public GrowableByteBuffer(byte[] bytes) {
		// The given array is read in place without a copy. Since size equals its length, any
		// non-empty write reallocates before changing anything.
		data = bytes;
		size = bytes.length;
	}

	public int size() {
		return size;
	}

	public void write(byte[] bytes, int offset, int length) {
		if (size + length > data.length) {
			// Capacity at least doubles; for example, a 256-byte array with size 250 grows to 512
			// for a 10-byte write.
			data = Arrays.copyOf(data, Math.max(data.length * 2, size + length));
		}
		System.arraycopy(bytes, offset, data, size, length);
		size += length;
	}

	public void write(byte[] bytes) {
		write(bytes, 0, bytes.length);
	}

	public void writeInt(int value) {
		writeNumber(value, 4);
	}

	public void writeLong(long value) {
		writeNumber(value, 8);
	}

	private void writeNumber(long value, int bytes) {
		byte[] out = new byte[bytes];
		// The lowest byte goes last, so writeInt(258) writes 00 00 01 02.
		for (int i = bytes - 1; i >= 0; i--) {
			out[i] = (byte) value;
			value >>= 8;
		}
		write(out);
	}

	/**
	 * 写字符串：先用 lengthBytes 个字节写 UTF-8 长度，再写内容
	 */
	public void writeString(String value, int lengthBytes) {
		byte[] bytes = value.getBytes(UTF8);
		// The length must fit in the prefix: at most 255 bytes for a 1-byte prefix and 65535 for a
		// 2-byte one. Otherwise nothing is written and IllegalArgumentException is thrown.
		if (bytes.length >= (1L << (8 * lengthBytes))) {
			throw new IllegalArgumentException("string too long: " + bytes.length);
		}
		writeNumber(bytes.length, lengthBytes);
		write(bytes);
	}

	private long readNumber(int bytes) {
		if (readPos + bytes > size) {
			throw new IllegalStateException("buffer underflow");
		}
		long value = 0;
		for (int i = 0; i < bytes; i++) {
			// Masking with 0xFF keeps bytes of 0x80 and above from sign-extending into the value.
			value = (value << 8) | (data[readPos++] & 0xFF);
		}
		return value;
	}

	public int readInt() {
		// Narrowing to int makes FF FF FF FF read as -1, and readBytes then rejects such a
		// negative length.
		return (int) readNumber(4);
	}

	public long readLong() {
		return readNumber(8);
	}

	public byte[] readBytes(int length) {
		if (length < 0 || readPos + length > size) {
			throw new IllegalStateException("buffer underflow");
		}
		byte[] out = Arrays.copyOfRange(data, readPos, readPos + length);
		readPos += length;
		return out;
	}

	public String readString(int lengthBytes) {
		return new String(readBytes((int) readNumber(lengthBytes)), UTF8);
	}

	/** 是否还有未读的字节 */
	public boolean hasRemaining() {
		return readPos < size;
	}

	public byte[] toByteArray() {
		// The result is a copy trimmed to size, so spare capacity is never included.
		return Arrays.copyOf(data, size);
	}

	public byte[] toBytes() {
		return toByteArray();
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(data, 0, size);
	}
}
