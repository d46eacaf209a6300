/*
 * Receives pay success, failure and the order number.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String msg);

	void onFailed(String msg);

	/** 订单创建成功 */
	void onOderNo(String orderNo);
}
