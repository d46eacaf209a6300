/*
 * Carries the result of a successful login back to the game. Both constructors read the channel
 * and app values from the shared SDKLY configuration at creation time, so
 * SDKLY.getInstance().getSDKParams() must already hold them. Token, user id, extra info and the
 * third-party ids are filled in afterwards through setters. Channel name, advChannel, device info
 * and SDK version have no setters, so they stay fixed once the object is built.
 */
package com.ly.integrate.bean;

import android.content.Context;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.helper.DeviceInfo;

/**
 * 
 *登录成功返回参数
 * 
 */
public class LoginResult 
{
	private int advChannel;
	private String appId;
	private String channelName;
	private DeviceInfo deviceInfo;
	private String token;
	private String userId;
	private String thirdAccoutId;
	private String thirdAppId;
	private String subChannel;
	private String exInfo;
	private String sdkVersion;
	/**
	 * 创建loginResult，不使用Context生成设备信息。
	 */
	public LoginResult()
	{
		super();
		// These start as empty strings, so reading them before the login data is set gives ""
		// rather than null. thirdAccoutId is not set here and stays null.
		this.thirdAppId = "";
		this.userId = "";
		this.token = "";
		this.exInfo = "";
		this.deviceInfo = new DeviceInfo();
		
		SDKConfigData sdkParams = SDKLY.getInstance().getSDKParams();
		// getValue returns null for a missing key, and Integer.parseInt then throws
		// NumberFormatException. The advChannel entry must therefore exist and be a decimal
		// integer; for example "12" gives 12.
		this.advChannel = Integer.parseInt(sdkParams.getValue("advChannel"));
		this.channelName = sdkParams.getValue("channelName");
		this.subChannel = sdkParams.getValue("advChannel");
		this.appId = sdkParams.getValue("appId");
		this.sdkVersion = sdkParams.getValue("sdkVersion");
	}
	/**
	 * 
	 * 创建loginResult对象，自动生成设备信息。
	 * @param context
	 */
	public LoginResult(Context context) 
	{
		super();
		this.thirdAppId = "";
		this.userId = "";
		this.token = "";
		this.exInfo = "";
		// This differs from the no-argument constructor only in passing context to DeviceInfo. The
		// defaults and configuration reads are the same.
		deviceInfo = new DeviceInfo(context);
		
		SDKConfigData sdkParams = SDKLY.getInstance().getSDKParams();
		this.advChannel = Integer.parseInt(sdkParams.getValue("advChannel"));
		this.channelName = sdkParams.getValue("channelName");
		this.subChannel = sdkParams.getValue("advChannel");
		this.appId = sdkParams.getValue("appId");
		this.sdkVersion = sdkParams.getValue("sdkVersion");
	}
	public String getAppId() 
	{
		return appId;
	}
	public void setAppId(String appId)
	{
		this.appId = appId;
	}
	public String getChannelName() 
	{
		return channelName;
	}
	public DeviceInfo getDeviceInfo() 
	{
		return deviceInfo;
	}
	public String getToken()
	{
		return token;
	}
	public void setToken(String token) 
	{
		this.token = token;
	}
	public String getUserId() 
	{
		return userId;
	}
	public void setUserId(String userId) 
	{
		this.userId = userId;
	}
	public int getAdvChannel() 
	{
		return advChannel;
	}
	public String getSubChannel()
	{
		return subChannel;
	}
	public void setSubChannel(String subChannel) 
	{
		this.subChannel = subChannel;
	}
	public String getExInfo() 
	{
		return exInfo;
	}
	public void setExInfo(String exInfo) 
	{
		this.exInfo = exInfo;
	}

	public String getThirdAccoutId() 
	{
		return thirdAccoutId;
	}
	public void setThirdAccoutId(String thirdAccoutId) 
	{
		this.thirdAccoutId = thirdAccoutId;
	}
	public String getThirdAppId() 
	{
		return thirdAppId;
	}
	public void setThirdAppId(String thirdAppId) 
	{
		this.thirdAppId = thirdAppId;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	
}
