package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.manager.LYUserComponent;

final class LoginRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;
    private final String account;

    LoginRunnable(SDKLY sdk1, Activity activity1, String account1) {
        this.sdk = sdk1;
        this.activity = activity1;
        this.account = account1;
    }

    public final void run() {
        LYUserComponent.getInstance().login(this.activity, this.account);
    }
}
