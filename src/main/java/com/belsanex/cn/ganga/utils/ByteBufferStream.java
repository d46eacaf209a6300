/*
 * OutputStream adapter that writes into a caller-supplied ByteBuffer at its current position.
 */
package com.belsanex.cn.ganga.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * 写进 ByteBuffer 的输出流，写满时抛 IOException
 */
public final class ByteBufferStream extends OutputStream {
	private final ByteBuffer buffer;

	public ByteBufferStream(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	@Override
	public void write(int b) throws IOException {
		// Single bytes go through the array path so they get the same overflow handling.
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		try {
			// ByteBuffer.put is all-or-nothing: if len exceeds the remaining space, nothing is
			// written. The overflow becomes an IOException, so a copy into a full buffer fails
			// instead of truncating.
			buffer.put(b, off, len);
		} catch (BufferOverflowException e) {
			throw new IOException("buffer full");
		}
	}
}
