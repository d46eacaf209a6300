/*
 * Process-wide helpers built around one stored Context: UTF-8 decoding, network status queries,
 * the order crypto key and default options for order requests. init must run before the network
 * queries give real answers. Until then isNetworkAvailable reports true and getNetworkName returns
 * null.
 */
package com.belsanex.cn.ganga.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belsanex.cn.ganga.download.HttpRequest;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class Utils {
	/**
	 * Fixed at class load and handed out directly by getCryptoKey, so every caller shares this one
	 * array.
	 */
	private static final byte[] CRYPTO_KEY = "belsanex.ganga.order".getBytes(Charset.forName("UTF-8"));
	/**
	 * Whatever init last received; null means not initialised.
	 */
	private static Context context;

	/**
	 * 把编码后的字节还原成字符串（UTF-8）
	 */
	public static String decode(byte[] bytes) {
		return new String(bytes, Charset.forName("UTF-8"));
	}

	public static void init(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}

	private static NetworkInfo activeNetwork() {
		if (context == null) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	/** 未 init 时当作有网络 */
	public static boolean isNetworkAvailable() {
		if (context == null) {
			return true;
		}
		NetworkInfo info = activeNetwork();
		// Both an active network and a connected state are needed; no active network gives false.
		return info != null && info.isConnected();
	}

	/** 当前网络的接入点名（如 cmwap），没有时为 null */
	public static String getNetworkName() {
		NetworkInfo info = activeNetwork();
		return info == null ? null : info.getExtraInfo();
	}

	public static byte[] getCryptoKey() {
		return CRYPTO_KEY;
	}

	/** 下单请求的选项 */
	public static Map<String, Object> getHttpOption() {
		// A new map on each call, so a caller can change or add options without affecting other
		// requests.
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(HttpRequest.METHOD, "POST");
		options.put(HttpRequest.RETRY_COUNT, Integer.valueOf(1));
		options.put(HttpRequest.RETRY_DELAY, Integer.valueOf(500));
		options.put(HttpRequest.READ_TIMEOUT, Integer.valueOf(15000));
		return options;
	}
}
