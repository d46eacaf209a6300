/*
 * Runnable that prepares Utils, initialises the channel with the listener, runs the lifecycle
 * onCreate and attaches the activity. It reports success itself only when the channel does not say
 * it will answer the listener later, then logs a marker.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.utils.LogTags;
import com.belsanex.cn.ganga.utils.Utils;

final class InitTask implements Runnable {
    private ChannelSdk sdk;
    private final Activity activity;
    private final SFOnlineInitListener         listener;

    InitTask(ChannelSdk sdk, Activity activity,
            SFOnlineInitListener listener) {
    	this.sdk      = sdk;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
    	Utils.init(activity.getApplicationContext());
    	// A true return means the channel keeps the listener and answers it itself, so this task
    	// must not report success.
    	boolean wait = sdk.initChannel(this.activity, this.listener);
    	ChannelSdk.getLifecycleSdk(sdk,activity).onCreate(activity);
    	sdk.attachActivity(activity);
        
        // Reported only after onCreate and attachActivity have run, with an empty message.
        if (!wait) {
            this.listener.onResponse("success","");
        }
        Log.w(sdk.logTag, IUtils.bytesToString(LogTags.INIT_LOG));
    }
}
