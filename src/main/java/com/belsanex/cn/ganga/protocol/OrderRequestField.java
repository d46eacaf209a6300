/*
 * Writes field type 16 from a PayInfo and two consumption values. payInfo must be non-null. Any
 * null string is written as empty text instead of failing. payType has a 1-byte length prefix,
 * then come unit price and count as 4-byte ints, then seven strings with 2-byte prefixes, in a
 * fixed order a reader must follow.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 下单请求：支付参数和消费参数
 */
public final class OrderRequestField extends PacketField {
	private final PayInfo payInfo;
	private final String consumptionParams;
	private final String consumptionOrderId;

	public OrderRequestField(PayInfo payInfo, String consumptionParams, String consumptionOrderId) {
		this.payInfo = payInfo;
		this.consumptionParams = consumptionParams;
		this.consumptionOrderId = consumptionOrderId;
	}

	private static String text(String value) {
		// writeString cannot take null, so null becomes "".
		return value == null ? "" : value;
	}

	@Override
	public int type() {
		return 16;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeString(text(payInfo.payType), 1);
		out.writeInt(payInfo.unitPrice);
		out.writeInt(payInfo.count);
		out.writeString(text(payInfo.itemName), 2);
		out.writeString(text(payInfo.productCode), 2);
		out.writeString(text(payInfo.desc), 2);
		out.writeString(text(payInfo.callBackInfo), 2);
		out.writeString(text(payInfo.callBackUrl), 2);
		out.writeString(text(consumptionParams), 2);
		out.writeString(text(consumptionOrderId), 2);
	}
}
