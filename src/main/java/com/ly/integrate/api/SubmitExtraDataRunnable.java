/*
 * Posted by SDKLY.submitExtraData after its enterGame upload. On the UI thread it passes the same
 * Activity and role parameters to the user component's submitExtraData.
 */
package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.manager.LYUserComponent;

final class SubmitExtraDataRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;
    private final SubmitExtraDataParams params;

    SubmitExtraDataRunnable(SDKLY sdk, Activity activity, SubmitExtraDataParams params) {
        this.sdk = sdk;
        this.activity = activity;
        this.params = params;
    }

    public final void run() {
        LYUserComponent.getInstance().submitExtraData(this.activity, this.params);
    }
}
