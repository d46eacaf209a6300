/*
 * Posted by SDKLY.login; on the UI thread it hands the Activity and the roleName string, stored
 * here as account, to the user component's login.
 */
package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.manager.LYUserComponent;

final class LoginRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;
    private final String account;

    LoginRunnable(SDKLY sdk, Activity activity, String account) {
        this.sdk = sdk;
        this.activity = activity;
        this.account = account;
    }

    public final void run() {
        LYUserComponent.getInstance().login(this.activity, this.account);
    }
}
