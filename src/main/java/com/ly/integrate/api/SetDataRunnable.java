/*
 * Posted by SDKLY.setData after it uploads the role data to the server. On the UI thread it passes
 * the same Activity and SubmitExtraDataParams to the user component's setData.
 */
package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.manager.LYUserComponent;

final class SetDataRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;
    private final SubmitExtraDataParams params;

    SetDataRunnable(SDKLY sdk, Activity activity, SubmitExtraDataParams params) {
        this.sdk = sdk;
        this.activity = activity;
        this.params = params;
    }

    public final void run() {
        LYUserComponent.getInstance().setData(this.activity, this.params);

    }
}
