/*
 * Static entry point the game calls for init, login, logout, exit, payment, role data and activity
 * lifecycle events. Every public method forwards to one shared wrapper instance, so any state
 * lives there and is shared by all activities. The three payment methods differ only in the fields
 * they fill. Each builds a PayInfo tagged pay, charge or payExtend and hands it to the wrapper's
 * single pay method. Only payExtend passes consumption parameters.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.task.SdkWrapper;

/**
 * 游戏调用的入口：把调用交给打包时的渠道 SDK
 */
public final class SFOnlineHelper {
	/**
	 * One wrapper for the whole process, created at class load; every call below reaches this same
	 * instance.
	 */
	private static final SdkWrapper sdkWrapper = new SdkWrapper();

	/**
	 * The listener is handed to the wrapper, which reports the init outcome to it.
	 */
	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		sdkWrapper.onCreate(activity, listener);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		sdkWrapper.setLoginListener(listener);
	}

	public static void login(Activity activity, Object customParams) {
		sdkWrapper.login(activity, customParams);
	}

	public static void logout(Activity activity, Object customParams) {
		sdkWrapper.logout(activity, customParams);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		sdkWrapper.exit(activity, listener);
	}

	/**
	 * Shared builder for the three payment kinds. productCode, desc and order are left null here,
	 * and payExtend sets the first two afterwards.
	 */
	private static PayInfo payInfo(String payType, int unitPrice, String itemName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		PayInfo payInfo = new PayInfo();
		payInfo.payType = payType;
		payInfo.unitPrice = unitPrice;
		payInfo.itemName = itemName;
		payInfo.count = count;
		payInfo.callBackInfo = callBackInfo;
		payInfo.callBackUrl = callBackUrl;
		payInfo.payCallback = listener;
		return payInfo;
	}

	/**
	 * 定额支付
	 * @param unitPrice 价格（分）
	 */
	public static void pay(Context context, int unitPrice, String itemName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		// A fixed-price payment: tagged pay, with null in both consumption parameters.
		sdkWrapper.pay(context, payInfo("pay", unitPrice, itemName, count, callBackInfo, callBackUrl, listener),
				null, null);
	}

	/**
	 * 非定额支付
	 */
	public static void charge(Context context, String itemName, int unitPrice, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		// The argument order differs from pay, with itemName before unitPrice. For example,
		// charge(ctx, "gem", 600, 1, ...) gives unitPrice 600 and itemName gem, so callers must
		// not swap them.
		sdkWrapper.pay(context, payInfo("charge", unitPrice, itemName, count, callBackInfo, callBackUrl, listener),
				null, null);
	}

	/**
	 * 扩展支付：带计费点和消费参数
	 */
	public static void payExtend(Context context, int unitPrice, String productCode, String itemName,
			String desc, int count, String consumptionParams, String consumptionOrderId,
			SFOnlinePayResultListener listener) {
		// No callback info or URL for this kind. The consumption parameters go to the wrapper as
		// separate arguments and are never stored in PayInfo.
		PayInfo payInfo = payInfo("payExtend", unitPrice, itemName, count, null, null, listener);
		payInfo.productCode = productCode;
		payInfo.desc = desc;
		sdkWrapper.pay(context, payInfo, consumptionParams, consumptionOrderId);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		sdkWrapper.setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Context context, String key, String value) {
		sdkWrapper.setData(context, key, value);
	}

	/**
	 * This hook and the lifecycle hooks below pass the activity callback of the same name to the
	 * wrapper unchanged.
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		sdkWrapper.onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
		sdkWrapper.onConfigurationChanged(activity, newConfig);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		sdkWrapper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public static void onDestroy(Activity activity) {
		sdkWrapper.onDestroy(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		sdkWrapper.onNewIntent(activity, intent);
	}

	public static void onPause(Activity activity) {
		sdkWrapper.onPause(activity);
	}

	public static void onRestart(Activity activity) {
		sdkWrapper.onRestart(activity);
	}

	public static void onResume(Activity activity) {
		sdkWrapper.onResume(activity);
	}

	public static void onStop(Activity activity) {
		sdkWrapper.onStop(activity);
	}
}
