package com.ly.integrate.api;

import com.ly.integrate.manager.LYUserComponent;

final class SetFloatVisibleRunnable implements Runnable {
    final SDKLY sdk;
    private final boolean visible;

    SetFloatVisibleRunnable(SDKLY sdk1, boolean visible1) {
        this.sdk = sdk1;
        this.visible = visible1;
    }

    public final void run() {
        LYUserComponent.getInstance().setFloatVisible(this.visible);
    }
}
