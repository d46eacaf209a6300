/*
 * Forwards the restart callback to the lifecycle object for this sdk and activity, with no logging
 * or catching, so any exception reaches whoever runs it.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;

final class RestartTask implements Runnable {
	private ChannelSdk sdk;
    private final Activity activity;

    RestartTask(ChannelSdk sdk,Activity activity) {
    	this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChannelSdk.getLifecycleSdk(sdk, activity).onRestart(activity);
    }
}
