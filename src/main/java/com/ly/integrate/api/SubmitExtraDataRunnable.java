package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.manager.LYUserComponent;

final class SubmitExtraDataRunnable implements Runnable {
    final SDKLY sdk;
    private final Activity activity;
    private final SubmitExtraDataParams params;

    SubmitExtraDataRunnable(SDKLY sdk1, Activity activity1, SubmitExtraDataParams params1) {
        this.sdk = sdk1;
        this.activity = activity1;
        this.params = params1;
    }

    public final void run() {
        LYUserComponent.getInstance().submitExtraData(this.activity, this.params);
    }
}
