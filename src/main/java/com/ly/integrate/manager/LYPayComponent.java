/*
 * Keeps one lazily created instance whose init looks up the component configured as PayAdapter and
 * stores it as IPay. pay forwards the activity and parameters to that component. If the lookup
 * produced nothing, or pay runs before init, it reports a pay failure through SDKHelper instead.
 */
package com.ly.integrate.manager;

import android.app.Activity;

import com.ly.integrate.ComponentFactory;
import com.ly.integrate.api.IPay;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.helper.SDKHelper;

/**
 * 支付组件：把支付交给配置中的渠道支付组件
 */
public class LYPayComponent {

    private static LYPayComponent instance;
    private IPay payComponent;

    public static LYPayComponent getInstance() {
        if (instance == null) {
            instance = new LYPayComponent();
        }
        return instance;
    }

    public void init() {
        payComponent = (IPay) ComponentFactory.getInstance().initComponent("PayAdapter");
    }

    public void pay(Activity cx, PayParams params) {
        if (payComponent == null) {
            // 配置的支付组件创建失败
            SDKHelper.payFail();
            return;
        }
        payComponent.pay(cx, params);
    }
}
