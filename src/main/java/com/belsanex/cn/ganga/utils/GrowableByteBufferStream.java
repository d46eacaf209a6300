/*
 * Adapts a GrowableByteBuffer to the OutputStream interface, so code that writes to a stream
 * appends into the buffer; the single-byte write wraps the byte in a one-element array.
 */
package com.belsanex.cn.ganga.utils;

import java.io.OutputStream;

/**
 * 写进 GrowableByteBuffer 的输出流
 */
public final class GrowableByteBufferStream extends OutputStream {
	private final GrowableByteBuffer buffer;

	public GrowableByteBufferStream(GrowableByteBuffer buffer) {
		this.buffer = buffer;
	}

	@Override
	public void write(int b) {
		buffer.write(new byte[] { (byte) b });
	}

	@Override
	public void write(byte[] b, int off, int len) {
		buffer.write(b, off, len);
	}
}
