package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteBuffer2;

/**
 * 把字段 3 读成 OrderResultField
 */
public final class OrderField implements FieldParser {

	@Override
	public Object parse(ByteBuffer2 content) {
		return new OrderResultField(content.readInt(), content.readString(1));
	}
}
