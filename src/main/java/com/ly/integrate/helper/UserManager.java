/*
 * Holds the SDK user's token and ids in a lazily created singleton and sends the login request to
 * the server set in the SDK parameters. login builds a signed parameter map with device and client
 * fields and posts it asynchronously. LoginCallback then writes the server's token and user id
 * back through getInstance and the setters.
 */
package com.ly.integrate.helper;

import android.app.Activity;
import android.os.Build;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.bean.SDKConfigData;
import com.ly.integrate.network.HttpConnectionUtil;
import com.ly.integrate.util.ChannelUtil;
import com.quavizo.sdk.utils.HashUtils;
import com.ly.integrate.util.DateUtil;
import com.ly.integrate.util.DeviceUtil;
import com.quavizo.sdk.utils.DeviceUtils;
import sdk.bridge.LogUtil;
import com.ly.integrate.util.NetWorkUtil;
import com.ly.integrate.util.UUIDGenerator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserManager {

	public static final String TAG = UserManager.class.getName();
	
	/**
	 * Created on the first getInstance call; nothing here resets it, so the token and ids persist
	 * for the process.
	 */
	private static UserManager instance;

	private String thirdUserId;
	private String token;
	private String userId;
	/**
	 * Read during class initialization, so SDKLY must already have its parameters loaded.
	 */
	private static SDKConfigData sdkParams = SDKLY.getInstance().getSDKParams();
	private static String logKey;
	private static String logUrl;
	private static String advChannel;
	private static String sdkVersion;
	{
		// Each new instance starts with a generated UUID token, so the first login sends a fresh
		// token that a successful reply replaces.
		token = UUIDGenerator.generatorUUID();
	}
	static {
		logKey = sdkParams.getValue("logKey");
		logUrl = sdkParams.getValue("logUrl");
		advChannel = sdkParams.getValue("advChannel");
		sdkVersion = sdkParams.getValue("sdkVersion");
	}

	/**
	 * Packs a token and user id into the LoginResult that LoginCallback passes to
	 * SDKHelper.loginSuccess.
	 */
	static LoginResult createLoginResult(String token, String userId) {
		LoginResult loginResult = new LoginResult();
		loginResult.setToken(token);
		loginResult.setUserId(userId);
		return loginResult;
	}

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public String getThirdUserId() {
		return thirdUserId;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public void login(Activity activity) {
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/login");

		Map<String, Object> params = new HashMap<String, Object>();
		//网络类型
		params.put("network", NetWorkUtil.isWifiConnect(activity) ? 0:1);
		//设备
		params.put("model", Build.MODEL);
		//系统版本
		params.put("operatorOs", "android" + Build.VERSION.RELEASE);
		//设别号
		params.put("deviceNo", DeviceUtils.getDeviceId(activity));
		//游戏版本
		params.put("version", DeviceUtil.getVersion(activity));
		//SDK版本
		params.put("sdkVersion", sdkVersion);
		//设备信息
		params.put("device",
				DeviceUtil.getLocalMacAddress(activity) + "#"
						+ DeviceUtil.getAndroidId(activity));
		//客户端时间 
		params.put("clientTime",
				DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));

		// advSubChannel here is ChannelUtil's raw value, without the advChannel fallback that
		// UploadServer.getSubChannel applies, so it can be null. The sign is the MD5 hex of token,
		// advChannel and logKey joined, so token "T", channel "C" and key "K" hash "TCK".
		params.put("appKey", logKey);
		//用户TOKEN
		params.put("token", token);
		//分渠道号
		params.put("advChannel", advChannel);
		//分渠道
		params.put("advSubChannel", ChannelUtil.getChannel(activity));
		//校验串
		params.put("sign", HashUtils.md5Hex(new StringBuffer()
				.append(token).append(advChannel).append(logKey).toString()));
		LogUtil.e(new StringBuilder().append(url.toString()).append("\n")
				.append(params.toString()).toString());
		// The response is handled by a LoginCallback bound to this instance.
		HttpConnectionUtil.asyncConnect(url.toString(), params,
				HttpConnectionUtil.HttpMethod.POST, null, new LoginCallback(this));
	}

	public void setThirdUserId(String thirdUserId) {
		this.thirdUserId = thirdUserId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
