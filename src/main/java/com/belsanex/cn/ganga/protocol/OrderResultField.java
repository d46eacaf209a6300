/*
 * Field type 3: an int status, then an order id with a 1-byte length prefix. The order id must be
 * non-null to be written.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 下单结果：status 0 成功，2 支付已关闭，其他失败
 */
public final class OrderResultField extends PacketField {
	public final int status;
	public final String orderId;

	public OrderResultField(int status, String orderId) {
		this.status = status;
		this.orderId = orderId;
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeInt(status);
		out.writeString(orderId, 1);
	}
}
