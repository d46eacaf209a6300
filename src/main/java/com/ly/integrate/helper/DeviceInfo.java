/*
 * Captures device identifiers once, at construction: model, an OS label, device number, MAC
 * address and Android id. The getters then return those stored values and never read the device
 * again. The two constructors do the same work and differ only in where the Context comes from.
 */
package com.ly.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.util.DeviceUtil;
import com.quavizo.sdk.utils.DeviceUtils;

public class DeviceInfo {

	private String androidId;
	private Context context;
	private String deviceNo;
	private String localMac;
	private String model;
	private String operatorOs;

	/**
	 * Takes the Context held by the SDKLY singleton at the moment of construction.
	 */
	public DeviceInfo() {
		context = SDKLY.getInstance().getContext();
		model = Build.MODEL;
		// The release string is appended with no separator, so release "10" gives "android10".
		operatorOs = "android" + Build.VERSION.RELEASE;
		deviceNo = DeviceUtils.getDeviceId(context);
		localMac = DeviceUtil.getLocalMacAddress(context);
		androidId = DeviceUtil.getAndroidId(context);
	}

	public DeviceInfo(Context context) {
		this.context = context;
		model = Build.MODEL;
		operatorOs = "android" + Build.VERSION.RELEASE;
		deviceNo = DeviceUtils.getDeviceId(context);
		localMac = DeviceUtil.getLocalMacAddress(context);
		androidId = DeviceUtil.getAndroidId(context);
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public String getLocalMac() {
		return localMac;
	}

	public String getModel() {
		return model;
	}

	public String getOperatorOs() {
		return operatorOs;
	}

}
