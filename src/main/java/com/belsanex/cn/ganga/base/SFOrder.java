/*
 * Holds an order's id and its callback URL.
 */
package com.belsanex.cn.ganga.base;

public class SFOrder {
	public String orderId;
	public String cbUrl;
}
