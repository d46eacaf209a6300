/*
 * Payment adapter whose pay method does nothing; it only keeps the Activity passed to its
 * constructor.
 */
package com.ly.integrate.adapter;

import android.app.Activity;

import com.ly.integrate.api.IPay;
import com.ly.integrate.bean.PayParams;

public class LYPayAdapter implements IPay {

    public Activity context;

    public LYPayAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Ignores both its arguments and the stored context.
     */
    @Override
    public void pay(Activity cx, PayParams params) {

    }
}
