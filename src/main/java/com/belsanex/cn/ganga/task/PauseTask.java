/*
 * Runs the pause callback on the lifecycle object that ChannelSdk.getLifecycleSdk returns for this
 * sdk and activity.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class PauseTask implements Runnable {
    private ChannelSdk sdk;
    private final Activity activity;

    PauseTask(ChannelSdk sdk,Activity activity) {
    	this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public final void run() {
    	try {
    		// The call comes before the log, so the plain message appears only after onPause
    		// returns. If an Exception is thrown, only the message with the error text is written.
    		ChannelSdk.getLifecycleSdk(sdk,activity).onPause(activity);
    		Log.w(sdk.logTag, IUtils.bytesToString(LogTags.PAUSE_LOG));
    	} catch (Exception ex) {
    		Log.w(sdk.logTag,IUtils.bytesToString(LogTags.PAUSE_LOG) +" e=" + ex.toString());
    	}
    }
}
