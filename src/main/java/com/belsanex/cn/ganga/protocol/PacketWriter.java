/*
 * Encodes fields in the order they are added: a 4-byte type, a 4-byte content length, then the
 * content. Add PacketHeader first so that PacketReader accepts the result.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

public final class PacketWriter {
	private final GrowableByteBuffer buffer = new GrowableByteBuffer();

	public void add(PacketField field) {
		// The field is written to a scratch buffer first because its length has to come before its
		// content.
		GrowableByteBuffer content = new GrowableByteBuffer();
		field.write(content);
		buffer.writeInt(field.type());
		buffer.writeInt(content.size());
		buffer.write(content.toByteArray());
	}

	public byte[] build() {
		return buffer.toByteArray();
	}
}
