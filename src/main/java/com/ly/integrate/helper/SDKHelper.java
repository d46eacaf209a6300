/*
 * Static bridge that forwards SDK events to the callbacks registered on the SDKLY singleton: user,
 * anti-addiction and payment. For init success, login success and pay success, it also reports the
 * event to UploadServer after notifying the game. Each method reads the current callback from
 * SDKLY on every call, so swapping a callback takes effect at the next event.
 */
package com.ly.integrate.helper;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.bean.PayParams;

/**
 * SDK管家
 * 
 */
public class SDKHelper {

	/**
	 * 登录失败回调
	 */
	public static void loginFail() {
		SDKLY.getInstance().getUserCallBack().loginFail();
	}

	/**
	 * 游戏登出
	 */
	public static void gameDoLogout() {
		// Only this method checks the user callback first, so logout is skipped silently when none
		// is registered.
		if (SDKLY.getInstance().getUserCallBack() != null) {
			SDKLY.getInstance().getUserCallBack().gameDoLogout();
		}
	}

	/**
	 * 初始化成功回调
	 */
	public static void initSuccess() {
		SDKLY.getInstance().getUserCallBack().initSuccess();
		// 数据上传
		UploadServer.init(SDKLY.getInstance().getContext());
	}

	/**
	 * 初始化失败回调
	 */
	public static void initFail() {
		SDKLY.getInstance().getUserCallBack().initFail();
	}

	/**
	 * 退出游戏回调
	 */
	public static void exitGame() {
		SDKLY.getInstance().getUserCallBack().exitGame();
	}

	/**
	 * 未成年回调
	 */
	public static void VerifiedChild() {
		SDKLY.getInstance().getAntiAddictionCallBack().VerifiedChild();
	}

	/**
	 * 未进行实名认证回调
	 */
	public static void notVerified() {
		SDKLY.getInstance().getAntiAddictionCallBack().notVerified();
	}

	/**
	 * 已成年回调
	 */
	public static void VerifiedAdult() {
		SDKLY.getInstance().getAntiAddictionCallBack().VerifiedAdult();
	}

	/**
	 * 登录成功回调
	 */
	public static void loginSuccess(LoginResult loginResult) {
		// The user id is stored before the game callback runs, so SDKLY already holds it during
		// loginSuccess.
		SDKLY.getInstance().setUserId(loginResult.getUserId());
		SDKLY.getInstance().getUserCallBack().loginSuccess(loginResult);
		// 数据上传
		UploadServer.login(SDKLY.getInstance().getContext(), loginResult);
	}

	/**
	 * 登录取消回调
	 */
	public static void loginCancel() {
		// A cancel is reported through loginFail, so the game cannot tell it apart from a failure.
		SDKLY.getInstance().getUserCallBack().loginFail();
	}

	/**
	 * 支付成功回调
	 */
	public static void paySuccess(PayParams params) {
		// The game callback receives no order data; params are passed only to the upload.
		SDKLY.getInstance().getPayCallBack().paySuccess();
		// 数据上传
		UploadServer.pay(SDKLY.getInstance().getContext(), params);
	}

	/**
	 * 支付失败回调
	 */
	public static void payFail() {
		SDKLY.getInstance().getPayCallBack().payFail();
	}

	/**
	 * 支付取消回调
	 */
	public static void payCancel() {
		SDKLY.getInstance().getPayCallBack().payCancel();
	}

}
