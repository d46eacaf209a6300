package com.ly.achive;

import android.app.Activity;

import com.ly.integrate.adapter.LYPayAdapter;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.helper.SDKHelper;

/**
 * 模拟渠道的支付组件（替身，见 SimulateSDK）：未支付时回调支付失败，只有测试自己设置 paid 后才成功。
 */
public class SimulatePayAdapter extends LYPayAdapter {

    public SimulatePayAdapter(Activity context) {
        super(context);
    }

    @Override
    public void pay(Activity cx, PayParams params) {
        SimulateSDK.getInstance().received.add("pay " + params);
        if (SimulateSDK.getInstance().paid) {
            SDKHelper.paySuccess(params);
        } else {
            SDKHelper.payFail();
        }
    }
}
