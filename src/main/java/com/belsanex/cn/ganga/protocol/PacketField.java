/*
 * Base type for a packet field: a type code plus its content writer.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 报文里的一个字段：报文中依次是 类型(4字节) 长度(4字节) 内容
 */
public abstract class PacketField {
	public abstract int type();

	public abstract void write(GrowableByteBuffer out);
}
