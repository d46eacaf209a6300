/*
 * Posted by SDKLY.setFloatVisible on the stored Activity's UI thread; it forwards the captured
 * flag to the user component.
 */
package com.ly.integrate.api;

import com.ly.integrate.manager.LYUserComponent;

final class SetFloatVisibleRunnable implements Runnable {
    final SDKLY sdk;
    private final boolean visible;

    SetFloatVisibleRunnable(SDKLY sdk, boolean visible) {
        this.sdk = sdk;
        this.visible = visible;
    }

    public final void run() {
        LYUserComponent.getInstance().setFloatVisible(this.visible);
    }
}
