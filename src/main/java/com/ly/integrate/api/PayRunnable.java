/*
 * Runs on the UI thread after an order succeeds. It reaches the SDK's stored Activity through the
 * callback's sdk and passes it, with the params that now carry the transaction id, to the pay
 * component.
 */
package com.ly.integrate.api;

import com.ly.integrate.bean.PayParams;
import com.ly.integrate.manager.LYPayComponent;

final class PayRunnable implements Runnable {
    final PayHttpCallback callback;
    private final PayParams params;

    PayRunnable(PayHttpCallback callback, PayParams params) {
        this.callback = callback;
        this.params = params;
    }

    public final void run() {
        LYPayComponent.getInstance().pay(this.callback.sdk.context, this.params);
    }
}
