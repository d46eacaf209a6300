/*
 * Result of parsing a packet: decoded field objects keyed by integer field type.
 */
package com.belsanex.cn.ganga.protocol;

import java.util.HashMap;
import java.util.Map;

public final class ParsedPacket {
	final Map<Integer, Object> fields = new HashMap<Integer, Object>();

	/** @return 注册过的字段读出的对象，没有时为 null */
	public Object get(int type) {
		return fields.get(type);
	}
}
