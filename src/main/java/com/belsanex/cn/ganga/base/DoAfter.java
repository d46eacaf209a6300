/*
 * Callback pair reporting the outcome of creating an order: a failure with its reason and
 * exception, or success with the order.
 */
package com.belsanex.cn.ganga.base;

/**
 * 创建订单的结果
 */
public interface DoAfter {
	void afterFailed(String reason, Exception e);

	void afterSuccess(SFOrder order);
}
