package com.wt.sdk;

/**
 * 支付插件的基类，插件类名写在 SDK 配置的 WT_PayPlugin 里
 */
public abstract class WTPayAdapter {

	public abstract void pay(PayParam payParam);
}
