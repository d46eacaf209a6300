/*
 * Field type 2: the count, then the raw bytes the caller wrote with no prefix of their own. count
 * is not checked against those bytes.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 自定义参数：个数，然后每个参数的内容（由调用方写入 buffer()）
 */
public final class ParamBlock extends PacketField {
	public int count;
	private final GrowableByteBuffer buffer = new GrowableByteBuffer();

	public GrowableByteBuffer buffer() {
		return buffer;
	}

	@Override
	public int type() {
		return 2;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeInt(count);
		out.write(buffer.toByteArray());
	}
}
