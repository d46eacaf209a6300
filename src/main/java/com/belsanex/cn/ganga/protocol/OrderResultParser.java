/*
 * Reads the int status and then the 1-byte-prefixed order id.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 把字段 3 读成 OrderResultField
 */
public final class OrderResultParser implements FieldParser {

	@Override
	public Object parse(GrowableByteBuffer content) {
		return new OrderResultField(content.readInt(), content.readString(1));
	}
}
