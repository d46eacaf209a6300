/*
 * Holds the game's app id, its assigned app code and a debug flag as plain mutable fields; the
 * strings start as null and debug starts false until the setters run.
 */
package com.ly.integrate.bean;

/**
 * 
 * 配置数据
 * 
 */
public class ConfigBean 
{
	/** 游戏的ID*/
	private String appId;
	/** 应用分配的代码*/
	private String appCode;
	/** 是否开始调试*/
	private boolean debug;

	public String getAppId() {
		return appId;
	}

	public String getAppCode() {
		return appCode;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
