/*
 * Holds a single user plugin, created from the WT_UserPlugin class name, and forwards login,
 * logout, account switch, extra data and exit to it with no checks of its own.
 */
package com.wt.sdk.plugin;

import android.app.Activity;

import com.wt.sdk.UserExtraData;
import com.wt.sdk.WTSDK;
import com.wt.sdk.WTUserAdapter;
import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * 用户插件：创建配置 WT_UserPlugin 指定的插件，把调用交给它
 */
public class WTUser {

	private static WTUser instance;
	private WTUserAdapter userPlugin;

	public static WTUser getInstance() {
		if (instance == null) {
			instance = new WTUser();
		}
		return instance;
	}

	/**
	 * Calling init again replaces the plugin; a class that does not implement WTUserAdapter makes
	 * the cast throw, and a failed creation leaves userPlugin null.
	 */
	public void init(Activity activity) {
		userPlugin = (WTUserAdapter) PluginFactory.create(activity,
				WTSDK.getInstance().getSDKParams().getString("WT_UserPlugin"));
	}

	/**
	 * Each forwarding method needs init to have run with a plugin that was created, since
	 * userPlugin is used without a null check.
	 */
	public void login() {
		userPlugin.login();
	}

	public void logout() {
		userPlugin.logout();
	}

	public void switchLogin() {
		userPlugin.switchLogin();
	}

	public void submitExtraData(UserExtraData extraData) {
		userPlugin.submitExtraData(extraData);
	}

	public void exit(ExitIAPListener exitIAPListener) {
		userPlugin.exit(exitIAPListener);
	}
}
