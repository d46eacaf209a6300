/*
 * Writes field type 18: three Build strings, each with a 1-byte length prefix. String.valueOf
 * turns a null into the text "null".
 */
package com.belsanex.cn.ganga.protocol;

import android.os.Build;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

/**
 * 设备信息：厂商、型号、系统版本
 */
public final class DeviceInfoField extends PacketField {

	@Override
	public int type() {
		return 18;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeString(String.valueOf(Build.MANUFACTURER), 1);
		out.writeString(String.valueOf(Build.MODEL), 1);
		out.writeString(String.valueOf(Build.VERSION.RELEASE), 1);
	}
}
