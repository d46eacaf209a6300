/*
 * An immutable record of a channel login: the channel id, the user's id in that channel and the
 * token. All three are set once in the constructor and then only read.
 */
package com.belsanex.cn.ganga.helper;

/**
 * 渠道登录的用户
 */
public class SFOnlineUser {
	private final String channelId;
	private final String channelUserId;
	private final String token;

	public SFOnlineUser(String channelId, String channelUserId, String token) {
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.token = token;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getToken() {
		return token;
	}

	/** 不含 token */
	@Override
	public String toString() {
		return "SFOnlineUser{channelId=" + channelId + ", channelUserId=" + channelUserId + "}";
	}
}
