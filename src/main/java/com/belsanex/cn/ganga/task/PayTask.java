/*
 * Runnable that logs a pay marker and hands the pay info to the channel's pay SDK with the given
 * context; any Exception it raises is logged instead of rethrown.
 */
package com.belsanex.cn.ganga.task;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.LogTags;

final class PayTask implements Runnable {
    private ChannelSdk sdk;
    private final PayInfo            payInfo;
    private final Context            context;

    PayTask(ChannelSdk channel, Context context, PayInfo payInfo) {
        this.sdk = channel;
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
    	Log.w(sdk.logTag, IUtils.bytesToString(LogTags.PAY_LOG));
    	try {
    		// Only Exception is caught here, unlike LogoutTask which catches Throwable, so an
    		// Error from the pay SDK still leaves run().
    		ChannelSdk.getPaySdk(sdk,context).pay(context, payInfo);
    	}catch(Exception ex) {
    		Log.w(sdk.logTag, IUtils.bytesToString(LogTags.PAY_LOG) + " e = " + ex.toString());
    	}
    }
}
