/*
 * Reports SDK events to a logging server: initialization, login, entering the game, role data and
 * payments. Configuration is read once from the SDK parameters when the class loads. Each public
 * method fills a parameter map with its event fields and hands it to postRequest, which adds
 * device fields and a signature and posts the map asynchronously. login stores the LoginResult in
 * static state that enterGame, pay and uploadUser read for the user id, so login must run before
 * them.
 */
package com.ly.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SDKConfigData;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.network.HttpConnectionUtil;
import com.ly.integrate.util.ChannelUtil;
import com.quavizo.sdk.utils.HashUtils;
import com.ly.integrate.util.DateUtil;
import com.ly.integrate.util.DeviceUtil;
import com.quavizo.sdk.utils.DeviceUtils;
import sdk.bridge.LogUtil;
import com.ly.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传数据服务类
 * 
 */
public class UploadServer {

	private static String advChannel;
	private static String appId;
	static String TAG = UploadServer.class.getName();
	private static String logKey;
	private static String logOpen;
	private static String logUrl;
	private static LoginResult loginResult;
	/**
	 * Read during class initialization, and the static block below depends on it, so SDKLY must
	 * already hold its parameters when this class is first used.
	 */
	private static SDKConfigData sdkParams = SDKLY.getInstance().getSDKParams();
	private static String sdkVersion;
	static {
		appId = sdkParams.getValue("appId");
		logOpen = sdkParams.getValue("logOpen");
		logUrl = sdkParams.getValue("logUrl");
		logKey = sdkParams.getValue("logKey");
		sdkVersion = sdkParams.getValue("sdkVersion");
		advChannel = sdkParams.getValue("advChannel");
	}

	/**
	 * Adds the shared device and client fields to the caller's map in place, then signs and sends
	 * it; network is 0 on Wi-Fi and 1 otherwise. The sign is the MD5 hex of appId, the map's
	 * source and advChannel values, and logKey joined together. For appId "A", source 1,
	 * advChannel "C" and logKey "K" it hashes "A1CK", so callers must put source and advChannel
	 * before calling.
	 */
	private static void postRequest(Context context, String url,
			Map<String, Object> params) {
		// 网路类型
		params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
		// 设备
		params.put("model", Build.MODEL);
		// 系统版本
		params.put("operatorOs", "android" + Build.VERSION.RELEASE);
		// 设备号
		params.put("deviceNo", DeviceUtils.getDeviceId(context));
		// 客户端版本
		params.put("version", DeviceUtil.getVersion(context));
		// SDK版本
		params.put("sdkVersion", sdkVersion);
		// 设备信息
		params.put(
				"device",
				DeviceUtil.getLocalMacAddress(context) + "#"
						+ DeviceUtil.getAndroidId(context));
		// 客户端时间
		params.put("clientTime",
				DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// 校验串

		params.put(
				"sign",
				HashUtils.md5Hex(new StringBuffer().append(appId)
						.append(params.get("source"))
						.append(params.get("advChannel")).append(logKey)
						.toString()));

		// Logs the full URL and the parameter map, sign included, at error level before sending.
		LogUtil.e(new StringBuilder().append(url).append("\n")
				.append(params.toString()).toString());
		// Returns without waiting for the response; the outcome goes only to UploadCallback, so
		// callers get no result.
		HttpConnectionUtil.asyncConnect(url, params,
				HttpConnectionUtil.HttpMethod.POST, null, new UploadCallback());
	}

	/**
	 * 进入游戏数据上传
	 */
	public static void enterGame(Context context, SubmitExtraDataParams extDataParams) {
		String serverId = extDataParams.getServerId();
		String roleId = extDataParams.getRoleId();
		String roleLevel = extDataParams.getRoleLevel();
		// Requires a prior login call, since loginResult is null until then.
		String userId = loginResult.getUserId();
		String roleName = extDataParams.getRoleName();
		String vipLevel = extDataParams.getRoleVIPLevel();
		String guildName = extDataParams.getSociety();
		String serverName = extDataParams.getServerName();
		// logUrl is used as a prefix with no separator added, so it must end with a slash for the
		// paths to join correctly.
		StringBuffer url = new StringBuffer(logUrl).append("api/submitEntergame");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appKey", logKey);
		params.put("source", 1);
		params.put("advChannel", advChannel);
		//分渠道
		params.put("advSubChannel", getSubChannel(context));
		//玩家用户编号
		params.put("userId", userId);
		//服务编号
		params.put("gameZoneId", serverId);
		//角色编号
		params.put("roleId", roleId);
		//角色名称
		params.put("roleName", roleName);
		//VIP等级
		params.put("vipLevel", vipLevel);
		//公会
		params.put("guildName", guildName);
		//服务器名称
		params.put("thirdGameZoneName", serverName);
		//角色等级
		params.put("level", roleLevel);

		postRequest(context, url.toString(), params);
	}
	
	/**
	 * Picks the sub-channel reported with each event. For one specific advChannel value it reads
	 * an application meta-data entry. Otherwise it takes ChannelUtil's channel and falls back to
	 * advChannel itself when that is null. advChannel must be configured, because equals is called
	 * on it.
	 */
	public static String getSubChannel(Context context) {
		String subChannel;
		if(advChannel.equals("800100018")){
			subChannel = DeviceUtil.getMetaData(context, "com.belsanex.channelid");
		}else{
			subChannel = ChannelUtil.getChannel(context);
			if(subChannel==null){
				subChannel = advChannel;
			}
		}
		return subChannel;
	}

	/**
	 * 初始化数据上传
	 */
	public static void init(Context context) {
		// Sends only the channel fields plus the common ones added by postRequest, and needs no
		// prior login.
		StringBuffer url = new StringBuffer(logUrl).append("api/submitInit");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appKey", logKey);
		params.put("source", 1);
		params.put("advChannel", advChannel);
		params.put("advSubChannel", getSubChannel(context));
		postRequest(context, url.toString(), params);
	}

	/**
	 * 用户登录数据上传
	 */
	public static void login(Context context, LoginResult loginResult) {
		// Saved before the request is sent, so later enterGame, pay and uploadUser calls can read
		// the user id even if this upload fails.
		UploadServer.loginResult = loginResult;
		String userId = loginResult.getUserId();
		StringBuffer url = new StringBuffer(logUrl).append("api/submitLogin");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appKey", logKey);
		//终端操作系统类型
		params.put("source", 1);
		//玩家用户编号
		params.put("userId", userId);

		//分渠道号
		params.put("advChannel", advChannel);
		//分渠道
		params.put("advSubChannel", getSubChannel(context));

		postRequest(context, url.toString(), params);
	}

	/**
	 * 支付数据上传
	 */
	public static void pay(Context context, PayParams payParams) {
		String serverId = payParams.getServerId();
		String roleId = payParams.getRoleId();
		// Concatenating with an empty string turns the level into text whatever its type.
		String roleLevel = payParams.getRoleLevel() + "";
		String productId = payParams.getProductId();
		String thirdOrderId = payParams.getOrderId();
		String userId = loginResult.getUserId();
		StringBuffer url = new StringBuffer(logUrl);
		// The endpoint path depends on advChannel: one channel value posts to api/payment, and
		// every other value posts to client/log/payment.
		if(advChannel.equals("500100018")){
			url.append("api/payment");
		}else{
			url.append("client/log/payment");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// Unlike the other uploads, payment sends appId rather than appKey; the sign still
		// combines appId with logKey.
		params.put("appId", appId);
		//终端操作系统类型
		params.put("source", 1);
		//分渠道号
		params.put("advChannel", advChannel);
		//分渠道
		params.put("advSubChannel", getSubChannel(context));
		//玩家用户编号                     
		params.put("userId", userId);
		//玩家订单编号  
		params.put("gameOrderId", thirdOrderId);
		//服务编号
		params.put("gameZoneId", serverId);
		//角色编号
		params.put("roleId", roleId);
		//角色等级
		params.put("level", roleLevel);
		//道具编号
		params.put("productId", productId);

		postRequest(context, url.toString(), params);
	}

	/**
	 * 用户数据提交
	 */
	public static void uploadUser(Context context,SubmitExtraDataParams extDataParams) {
		// Sends the same role fields as enterGame, plus roleBalance and submitType. The server
		// fields are named thirdGameZoneId and thirdGameZoneName here.
		String serverId = extDataParams.getServerId();
		String roleId = extDataParams.getRoleId();
		String roleLevel = extDataParams.getRoleLevel();
		String userId = loginResult.getUserId();
		String roleName = extDataParams.getRoleName();
		String roleBalance = extDataParams.getRoleBalance();
		String vipLevel = extDataParams.getRoleVIPLevel();
		String guildName = extDataParams.getSociety();
		String serverName = extDataParams.getServerName();
		StringBuffer url = new StringBuffer(logUrl).append("api/submitGameUserInfo");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appKey", logKey);
		//终端操作系统类型
		params.put("source", 1);
		//分渠道号
		params.put("advChannel", advChannel);
		//分渠道
		params.put("advSubChannel", getSubChannel(context));
		//玩家用户编号
		params.put("userId", userId);
		//角色编号
		params.put("roleId", roleId);
		//角色名称
		params.put("roleName", roleName);
		//角色余额
		params.put("roleBalance", roleBalance);
		//角色等级
		params.put("level", roleLevel);
		//VIP等级
		params.put("vipLevel", vipLevel);
		//公会
		params.put("guildName", guildName);
		//第三方服务器编号
		params.put("thirdGameZoneId", serverId);
		//第三方服务器名称 
		params.put("thirdGameZoneName", serverName);
		//提交状态
		params.put("submitType", extDataParams.getSubmitType());

		postRequest(context, url.toString(), params);
	}
}
