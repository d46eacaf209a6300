/*
 * Writes field type 19: the package name and then the channel id as decimal text, each with a
 * 1-byte length prefix, so each must fit in 255 UTF-8 bytes.
 */
package com.belsanex.cn.ganga.protocol;

import android.content.Context;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.GrowableByteBuffer;
import com.belsanex.cn.ganga.utils.Utils;

/**
 * 应用信息：包名、渠道号
 */
public final class AppInfoField extends PacketField {

	@Override
	public int type() {
		return 19;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		Context context = Utils.getContext();
		out.writeString(context.getPackageName(), 1);
		out.writeString(String.valueOf(IUtils.getChannelId(context)), 1);
	}
}
