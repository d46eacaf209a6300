/*
 * Forwards a configuration change to the lifecycle object that ChannelSdk.getLifecycleSdk returns
 * for this sdk and activity, packaged as a Runnable. run logs a fixed message before the call. If
 * any Exception is thrown, run catches it and logs it with that same message, so it does not reach
 * the executor.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class ConfigChangeTask implements Runnable {
	private       ChannelSdk sdk;
    private final Activity activity;
    private final Configuration           configuration;

    ConfigChangeTask(ChannelSdk sdk,
            Activity activity, Configuration configuration) {
    	this.sdk = sdk;
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public final void run() {
    	try {
    	Log.w(sdk.logTag,  IUtils.bytesToString(LogTags.CONFIG_LOG));
        ChannelSdk.getLifecycleSdk(sdk,activity).onConfigurationChanged(activity,configuration);
    	}catch(Exception ex) {
    		Log.w(sdk.logTag, IUtils.bytesToString(LogTags.CONFIG_LOG) +" e = " + ex.toString());
    	}
      
    }
}
