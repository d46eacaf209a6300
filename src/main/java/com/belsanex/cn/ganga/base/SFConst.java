/*
 * Order server address, read once at class load from a system property, with a fixed fallback.
 */
package com.belsanex.cn.ganga.base;

public final class SFConst {
	/** 下单服务器地址，可用系统属性 sfonline.order.url 设置 */
	public static final String ORDER_URL = System.getProperty("sfonline.order.url", "http://127.0.0.1:18603/order");
}
