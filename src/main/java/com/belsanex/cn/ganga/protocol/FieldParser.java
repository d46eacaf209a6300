/*
 * Turns one field's content bytes into an object.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 把一个字段的内容读成对象
 */
public interface FieldParser {
	Object parse(GrowableByteBuffer content);
}
