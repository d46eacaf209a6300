package com.ly.achive;

import android.app.Activity;

import com.ly.integrate.adapter.ActivityListenerAdapter;
import com.ly.integrate.adapter.LYUserAdapter;
import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.helper.SDKHelper;
import com.ly.integrate.helper.UserManager;

/**
 * 模拟渠道的用户组件（替身，见 SimulateSDK）：登录走 LY 服务器，退出弹出 SDK 的退出框。
 */
public class SimulateUserAdapter extends LYUserAdapter {

    private ActivityListenerAdapter listenerAdapter;

    public SimulateUserAdapter(Activity context) {
        super(context);
    }

    @Override
    public void init(Activity cx) {
        listenerAdapter = new ActivityListenerAdapter(cx);
        SDKLY.getInstance().setActivityCallback(listenerAdapter);
        SDKHelper.initSuccess();
    }

    @Override
    public void login(Activity cx, String roleName) {
        SimulateSDK sdk = SimulateSDK.getInstance();
        sdk.received.add("login " + roleName);
        UserManager.getInstance().login(cx);
        if (sdk.loginResult == SimulateSDK.LOGIN_FAIL) {
            SDKHelper.loginFail();
        } else if (sdk.loginResult == SimulateSDK.LOGIN_CANCEL) {
            SDKHelper.loginCancel();
        }
    }

    @Override
    public void switchAccount(Activity cx) {
        login(cx, null);
    }

    @Override
    public void setFloatVisible(boolean visibility) {
        SimulateSDK.getInstance().received.add("setFloatVisible " + visibility);
    }

    @Override
    public void submitExtraData(Activity cx, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().received.add("submitExtraData " + params);
    }

    @Override
    public void setData(Activity cx, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().received.add("setData " + params);
    }

    @Override
    public void AntiAddiction(Activity cx) {
        int state = SimulateSDK.getInstance().verifyState;
        if (state == SimulateSDK.VERIFIED_ADULT) {
            SDKHelper.VerifiedAdult();
        } else if (state == SimulateSDK.VERIFIED_CHILD) {
            SDKHelper.VerifiedChild();
        } else {
            SDKHelper.notVerified();
        }
    }

    @Override
    public void exit(Activity cx) {
        listenerAdapter.onBackPressed();
    }
}
