/*
 * Posted by SDKLY.switchAccount; on the UI thread it first runs the helper's game logout and only
 * then asks the user component to switch account for the captured Activity.
 */
package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.helper.SDKHelper;
import com.ly.integrate.manager.LYUserComponent;

final class SwitchAccountRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;

    SwitchAccountRunnable(SDKLY sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public final void run() {
        SDKHelper.gameDoLogout();
        LYUserComponent.getInstance().switchAccount(this.activity);

    }
}
