/*
 * Hands a permission request result to the lifecycle object that ChannelSdk.getLifecycleSdk
 * returns for this sdk and activity, packaged as a Runnable that the caller runs later.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class PermissionResultTask implements Runnable {
    private ChannelSdk sdk;
    private final Activity activity;
    private final int                     requestCode;
    private final String[]                permissions;
    private final int[]                   grantResults;

    PermissionResultTask(ChannelSdk sdk,
            Activity activity, int requestCode,
            String[] permissions,
            int[] grantResults) {
    	this.sdk = sdk;
        this.activity = activity;
        this.requestCode = requestCode;
        // Both arrays are stored by reference, so any change made to them before run executes is
        // what the callback sees.
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public final void run() {
    	// A failure in the lookup or in the callback is caught and logged with the fixed message
    	// plus the error text.
    	try {
    	Log.w(sdk.logTag, IUtils.bytesToString(LogTags.PERMISSION_LOG));
        ChannelSdk.getLifecycleSdk(sdk, activity).
              onRequestPermissionsResult(activity,requestCode,
                permissions, grantResults);
    	}catch(Exception ex) {
    		Log.w(sdk.logTag,IUtils.bytesToString(LogTags.PERMISSION_LOG) +" e = " + ex.toString());
    	}
       
    }
}
