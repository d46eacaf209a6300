package com.ly.integrate.util;

import android.content.Context;

import com.quavizo.sdk.utils.ApkChannelUtil;

/**
 * 分渠道：打包时写入 APK 的 META-INF/cychannel_ 条目
 */
public class ChannelUtil {

    /**
     * @return 分渠道，没有时为 null
     */
    public static String getChannel(Context context) {
        String channel = ApkChannelUtil.getCyChannel(context);
        // An empty result (no entry, or nothing after the underscore) becomes null.
        return channel.length() == 0 ? null : channel;
    }
}
