package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteBuffer2;

/**
 * 把字段 292 读成 CallbackUrlField
 */
public final class CallbackField implements FieldParser {

	@Override
	public Object parse(ByteBuffer2 content) {
		return new CallbackUrlField(content.readInt(), content.readString(2));
	}
}
