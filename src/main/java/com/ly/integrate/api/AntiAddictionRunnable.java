/*
 * Carries an Activity so SDKLY.AntiAddiction can post this to the UI thread, where run passes that
 * Activity to the user component's anti-addiction call.
 */
package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.manager.LYUserComponent;

final class AntiAddictionRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;

    AntiAddictionRunnable(SDKLY sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public final void run() {
        LYUserComponent.getInstance().AntiAddiction(this.activity);
    }
}
