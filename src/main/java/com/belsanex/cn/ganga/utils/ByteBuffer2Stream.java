package com.belsanex.cn.ganga.utils;

import java.io.OutputStream;

/**
 * 写进 ByteBuffer2 的输出流
 */
public final class ByteBuffer2Stream extends OutputStream {
	private final ByteBuffer2 buffer;

	public ByteBuffer2Stream(ByteBuffer2 buffer) {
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
