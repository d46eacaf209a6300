package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteBuffer2;

/**
 * 自定义参数：个数，然后每个参数的内容（由调用方写入 buffer()）
 */
public final class ParamBlock extends PacketField {
	public int count;
	private final ByteBuffer2 buffer = new ByteBuffer2();

	public ByteBuffer2 buffer() {
		return buffer;
	}

	@Override
	public int type() {
		return 2;
	}

	@Override
	public void write(ByteBuffer2 out) {
		out.writeInt(count);
		out.write(buffer.toByteArray());
	}
}
