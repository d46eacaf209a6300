/*
 * Forwards the stop callback to the lifecycle object that ChannelSdk.getLifecycleSdk returns for
 * this sdk and activity. run logs a fixed message first. If any Exception is thrown, run logs that
 * message again with the error text instead of rethrowing.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class StopTask implements Runnable {
    private       ChannelSdk sdk;
    private final Activity activity;

    StopTask(ChannelSdk sdk, Activity activity) {
    	 this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public final void run() {
    	try {
    	 Log.w(sdk.logTag, IUtils.bytesToString(LogTags.STOP_LOG));
         ChannelSdk.getLifecycleSdk(sdk,activity).onStop(activity);
    	}catch(Exception ex) {
    		Log.w(sdk.logTag, IUtils.bytesToString(LogTags.STOP_LOG) +" e = " +ex.toString());
    	}
    }
}
