/*
 * Lazily created singleton. init fills it with the game's listener and the key-value pairs from an
 * assets properties file, which getSDKParams exposes. Result methods pass straight to the
 * listener, so init must run first. Lifecycle methods go to an optional activity callback and do
 * nothing until one is set.
 */
package com.wt.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * WT SDK 入口：读取 assets 中的 SDK 配置，把结果回调给游戏，把 Activity 生命周期交给插件
 */
public class WTSDK {

	private static final String TAG = "WTSDK";
	/** assets 中的 SDK 配置文件 */
	private static final String CONFIG_FILE = "wt_sdk_config.properties";

	private static WTSDK instance;
	private SDKParams sdkParams;
	private IWTSDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	public static WTSDK getInstance() {
		if (instance == null) {
			instance = new WTSDK();
		}
		return instance;
	}

	public void init(Activity activity, IWTSDKListener listener) {
		this.listener = listener;
		// Built again on each init, so a second init replaces the earlier settings and listener.
		Map<String, String> configs = new HashMap<String, String>();
		try {
			Properties properties = new Properties();
			InputStream in = activity.getAssets().open(CONFIG_FILE);
			properties.load(in);
			in.close();
			// Copies every property as a string so SDKParams receives a plain map.
			for (String key : properties.stringPropertyNames()) {
				configs.put(key, properties.getProperty(key));
			}
		} catch (Exception e) {
			// A missing or unreadable file is only logged, and SDKParams is still built from the
			// empty map.
			Log.e(TAG, "读取SDK配置失败：" + e.toString());
		}
		this.sdkParams = new SDKParams(configs);
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onLoginResult(String result) {
		// This throws NullPointerException if init has not set a listener; the two methods below
		// behave the same way.
		listener.onLoginResult(result);
	}

	public void onSwitchAccount(String result) {
		listener.onSwitchAccount(result);
	}

	public void onLogout(boolean isSwitchAccount) {
		listener.onLogout(isSwitchAccount);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The null check lets activity events arrive safely before any callback is registered.
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}
}
