package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteBuffer2;

public final class PacketWriter {
	private final ByteBuffer2 buffer = new ByteBuffer2();

	public void add(PacketField field) {
		ByteBuffer2 content = new ByteBuffer2();
		field.write(content);
		buffer.writeInt(field.type());
		buffer.writeInt(content.size());
		buffer.write(content.toByteArray());
	}

	public byte[] build() {
		return buffer.toByteArray();
	}
}
