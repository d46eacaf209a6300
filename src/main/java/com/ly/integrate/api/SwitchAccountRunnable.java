package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.helper.SDKHelper;
import com.ly.integrate.manager.LYUserComponent;

final class SwitchAccountRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;

    SwitchAccountRunnable(SDKLY sdk1, Activity activity1) {
        this.sdk = sdk1;
        this.activity = activity1;
    }

    public final void run() {
        SDKHelper.gameDoLogout();
        LYUserComponent.getInstance().switchAccount(this.activity);

    }
}
