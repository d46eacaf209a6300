/*
 * Field type 1 holding the magic string with a 1-byte length prefix; PacketReader checks both.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 报文头，每个报文的第一个字段
 */
public final class PacketHeader extends PacketField {
	static final int TYPE = 1;
	static final String MAGIC = "SFPK";

	@Override
	public int type() {
		return TYPE;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeString(MAGIC, 1);
	}
}
