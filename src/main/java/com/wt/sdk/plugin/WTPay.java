/*
 * Holds a single payment plugin, created from the WT_PayPlugin class name, and forwards pay to it.
 */
package com.wt.sdk.plugin;

import android.app.Activity;

import com.wt.sdk.PayParam;
import com.wt.sdk.WTPayAdapter;
import com.wt.sdk.WTSDK;

/**
 * 支付插件：创建配置 WT_PayPlugin 指定的插件，把支付交给它
 */
public class WTPay {

	private static WTPay instance;
	private WTPayAdapter payPlugin;

	public static WTPay getInstance() {
		if (instance == null) {
			instance = new WTPay();
		}
		return instance;
	}

	/**
	 * If the class was created but does not implement WTPayAdapter, the cast throws
	 * ClassCastException; if creation failed, payPlugin is null.
	 */
	public void init(Activity activity) {
		payPlugin = (WTPayAdapter) PluginFactory.create(activity,
				WTSDK.getInstance().getSDKParams().getString("WT_PayPlugin"));
	}

	/**
	 * Needs init to have run with a plugin that was created, or payPlugin is null here.
	 */
	public void pay(PayParam payParam) {
		payPlugin.pay(payParam);
	}
}
