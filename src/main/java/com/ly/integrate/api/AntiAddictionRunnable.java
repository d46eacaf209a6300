package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.manager.LYUserComponent;

final class AntiAddictionRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;

    AntiAddictionRunnable(SDKLY sdk1, Activity activity1) {
        this.sdk = sdk1;
        this.activity = activity1;
    }

    public final void run() {
        LYUserComponent.getInstance().AntiAddiction(this.activity);
    }
}
