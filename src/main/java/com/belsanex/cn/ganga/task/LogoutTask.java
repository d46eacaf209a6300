/*
 * Runnable that asks the channel's login SDK to log out with the given parameters; any failure
 * only produces a warning log.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class LogoutTask implements Runnable {
    private ChannelSdk sdk;
    private final Activity activity;
    private final Object   logoutParams;

    LogoutTask(ChannelSdk sdk, Activity activity, Object logoutParams) {
    	this.sdk = sdk;
        this.activity = activity;
        this.logoutParams = logoutParams;
    }

    @Override
    public final void run() {
    	try {
    	Log.w(sdk.logTag, IUtils.bytesToString(LogTags.LOGOUT_LOG));
        ChannelSdk.getLoginSdk(sdk,activity).logout(activity,logoutParams);
    	}catch(Throwable ex) {
    		Log.w(sdk.logTag, IUtils.bytesToString(LogTags.LOGOUT_LOG) +" e = " +ex.toString());
    	}
    }
}
