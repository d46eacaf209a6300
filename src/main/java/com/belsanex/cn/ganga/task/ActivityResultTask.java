/*
 * Carries an activity result to the lifecycle object that ChannelSdk.getLifecycleSdk returns for
 * this sdk and activity, packaged as a Runnable so the caller decides which thread runs it. run
 * logs a fixed message first, then passes the request code, result code and data on unchanged.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class ActivityResultTask implements Runnable {
	private       ChannelSdk sdk;
    private final Activity activity;
    private final int                     requestCode;
    private final int                     resultCode;
    private final Intent                  data;

    ActivityResultTask(ChannelSdk sdk,Activity activity, int requestCode, int resultCode, Intent data) {
    	this.sdk = sdk;
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
    	// Any Exception from the lookup or the callback is caught and logged with the same message
    	// plus its text, so none escapes to the executor.
    	try {
    	Log.w(sdk.logTag, IUtils.bytesToString(LogTags.ACTIVITY_RESULT_LOG));
        ChannelSdk.
          getLifecycleSdk(sdk,activity).onActivityResult(activity,requestCode, resultCode, data);
    	}catch(Exception ex) {
    		Log.w(sdk.logTag,IUtils.bytesToString(LogTags.ACTIVITY_RESULT_LOG) +" e = " + ex.toString());
    	}
    }
}
