/*
 * Pay plugin that hands each payment's parameters, together with the activity given at
 * construction, to the QPYSDK singleton.
 */
package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

public class QPYPay extends WTPayAdapter {

    private String TAG = "QPYPay";

    private Activity activity;

    public QPYPay(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(PayParam payParam) {
        Log.e(TAG, "-------------pay");
        QPYSDK.getInstance().pay(this.activity, payParam);
    }
}
