package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.bean.PayParams;

public interface IPay {
    /**
     * 支付
     * @param cx 上下文
     * @param params 支付参数
     */
    void pay(Activity cx, PayParams params);
}
