/*
 * Reads the int code and then the 2-byte-prefixed URL, the same order CallbackUrlField writes.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 把字段 292 读成 CallbackUrlField
 */
public final class CallbackUrlParser implements FieldParser {

	@Override
	public Object parse(GrowableByteBuffer content) {
		return new CallbackUrlField(content.readInt(), content.readString(2));
	}
}
