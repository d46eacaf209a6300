/*
 * Posted at the end of SDKLY.initSDK, after the synchronous component setup, to run the user
 * component's Activity-bound init on the UI thread.
 */
package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.manager.LYUserComponent;

final class InitRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;

    InitRunnable(SDKLY sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public final void run() {
        LYUserComponent.getInstance().init(this.activity);
    }
}
