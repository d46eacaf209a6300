/*
 * Builds the login form with the app and channel IDs from the SDK config and the given extension,
 * posted to the login path.
 */
package com.wt.sdk.net;

import android.app.Activity;

import com.wt.sdk.SDKParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录验证：把渠道登录信息 extension（channelId*+*userId*+*token）交给 WT 服务器验证
 */
public class LoginTask extends HttpTask {

	private final String extension;

	/**
	 * The activity is not used; only the extension is kept and sent as it is.
	 */
	public LoginTask(Activity activity, String extension) {
		this.extension = extension;
	}

	@Override
	String path() {
		return "login";
	}

	@Override
	Map<String, Object> params(SDKParams sdkParams) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appID", sdkParams.getString("WT_AppID"));
		params.put("channelID", sdkParams.getString("WT_ChannelID"));
		params.put("extension", extension);
		return params;
	}
}
