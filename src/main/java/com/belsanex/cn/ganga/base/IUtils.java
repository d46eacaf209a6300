/*
 * Thin static helpers that turn bytes into text through the shared UTF-8 decoder and read the
 * packaged channel id from the application meta-data.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.utils.Utils;
import com.ly.integrate.util.DeviceUtil;

public final class IUtils {

	public static String bytesToString(byte[] bytes) {
		return Utils.decode(bytes);
	}

	/**
	 * 打包时的渠道号：AndroidManifest 中的 meta-data com.belsanex.channelid
	 */
	public static String getChannelId(Context context) {
		return DeviceUtil.getMetaData(context, "com.belsanex.channelid");
	}
}
