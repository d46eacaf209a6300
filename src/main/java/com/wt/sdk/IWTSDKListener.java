/*
 * Callback set the game implements to receive init, login, pay, account-switch, logout and auth
 * results. WTSDK forwards login, account-switch and logout results to it.
 */
package com.wt.sdk;

import com.wt.sdk.verify.WToken;

/**
 * SDK 回调给游戏的接口
 */
public interface IWTSDKListener {

	void onInitResult(InitResult result);

	/** 登录验证结果（服务器返回的 JSON） */
	void onLoginResult(String data);

	void onPayResult(PayResult payInfo);

	void onSwitchAccount();

	void onLogout(boolean isSwitchAccount);

	void onResult(int code, String result);

	/** 切换账号后的登录验证结果 */
	void onSwitchAccount(String data);

	void onAuthResult(WToken wToken);
}
