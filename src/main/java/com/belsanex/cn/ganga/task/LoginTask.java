/*
 * Runnable that logs a login marker, registers the channel as user listener on its login SDK, then
 * starts login with the caller's parameters passed through unchanged.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.LogTags;

final class LoginTask implements Runnable {
    private SdkWrapper     sdkWrapper;
    private final Activity activity;
    private final Object   loginParams;

    LoginTask(SdkWrapper sdkWrapper, Activity activity, Object loginParams) {
    	this.sdkWrapper = sdkWrapper;
        this.activity = activity;
        this.loginParams = loginParams;
    }

    @Override
    public final void run() {
    	Log.w(sdkWrapper.channel.logTag, IUtils.bytesToString(LogTags.LOGIN_LOG));
        // The listener is set before login starts, so a result delivered through it has a
        // receiver; both lines look up the login SDK with the same channel and activity.
        ChannelSdk.getLoginSdk(sdkWrapper.channel,activity).setUserListener(activity,sdkWrapper.channel);
        ChannelSdk.getLoginSdk(sdkWrapper.channel,activity).login(activity,loginParams);
    }
}
