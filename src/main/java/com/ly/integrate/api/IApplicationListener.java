package com.ly.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 封装Application类
 *
 */
public interface IApplicationListener {
	/**
	 * 代理Application的attachBaseContext()方法
	 *
	 * @param cx 上下文
	 */
	void onProxyAttachBaseContext(Context cx);

	/**
	 * 代理Application的onCreate()方法
	 */
	void onProxyCreate();

	/**
	 * 代理Application的配置onConfigurationChanged()方法
	 *
	 * @param newConfig 配置
	 */
	void onProxyConfigurationChanged(Configuration newConfig);
}
