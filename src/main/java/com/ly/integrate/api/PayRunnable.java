package com.ly.integrate.api;

import com.ly.integrate.bean.PayParams;
import com.ly.integrate.manager.LYPayComponent;

final class PayRunnable implements Runnable {
    final PayHttpCallback callback;
    private final PayParams params;

    PayRunnable(PayHttpCallback callback1, PayParams params1) {
        this.callback = callback1;
        this.params = params1;
    }

    public final void run() {
        LYPayComponent.getInstance().pay(this.callback.sdk.context, this.params);
    }
}
