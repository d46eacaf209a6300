/*
 * Mutable holder for one payment request. The game-facing entry fills the price, item and callback
 * fields, and the order field carries the created order when the channel bills it.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * 一次支付的参数（pay、charge、payExtend），下单后带上订单交给渠道计费
 */
public class PayInfo {
	/** pay、charge 或 payExtend */
	public String payType;
	public int unitPrice;
	public String itemName;
	public int count;
	public String productCode;
	public String desc;
	public String callBackInfo;
	public String callBackUrl;
	public SFOnlinePayResultListener payCallback;
	/** 创建好的订单 */
	public SFOrder order;
}
