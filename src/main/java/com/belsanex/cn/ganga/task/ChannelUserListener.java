/*
 * Login, failure and logout events a channel reports, each with a custom parameters object.
 */
package com.belsanex.cn.ganga.task;

/**
 * 渠道回报的登录结果
 */
public interface ChannelUserListener {
	void onLoginSuccess(String channelUserId, String token, Object customParams);

	void onLoginFailed(String reason, Object customParams);

	void onLogout(Object customParams);
}
