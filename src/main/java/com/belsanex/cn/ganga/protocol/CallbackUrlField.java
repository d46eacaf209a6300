/*
 * Field type 292: an int code followed by the URL with a 2-byte length prefix, which allows up to
 * 65535 UTF-8 bytes.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 支付结果的回调地址：code 0 表示有效
 */
public final class CallbackUrlField extends PacketField {
	public final int code;
	public final String url;

	public CallbackUrlField(int code, String url) {
		this.code = code;
		this.url = url;
	}

	@Override
	public int type() {
		return 292;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeInt(code);
		out.writeString(url, 2);
	}
}
