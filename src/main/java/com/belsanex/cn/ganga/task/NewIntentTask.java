/*
 * Forwards a new Intent to the lifecycle object that ChannelSdk.getLifecycleSdk returns for this
 * sdk and activity, packaged as a Runnable.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class NewIntentTask implements Runnable {
    private ChannelSdk sdk;
    private final Activity activity;
    private final Intent                  intent;

    NewIntentTask(ChannelSdk sdk,Activity activity, Intent intent) {
    	this.sdk = sdk;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
    	try {
    	Log.w(sdk.logTag, IUtils.bytesToString(LogTags.NEW_INTENT_LOG));
        // onNewIntent receives only the intent, so here the activity serves solely to look up the
        // lifecycle object.
        ChannelSdk.getLifecycleSdk(sdk, activity).
           onNewIntent(intent);
    	}catch(Exception ex) {
    		Log.w(sdk.logTag,IUtils.bytesToString(LogTags.NEW_INTENT_LOG) +" e = " + ex.toString());
    	}
    	
    }
}
