package com.ly.achive;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟渠道 SDK 的替身（stand-in）：真正的渠道（登录、支付服务）不在这里。
 * 登录失败或取消、已支付、实名状态只由测试自己的调用设置，默认登录成功、未支付、未实名；
 * 渠道收到的调用记在 received 里，供测试和示例读取。
 */
public class SimulateSDK {

    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAIL = 1;
    public static final int LOGIN_CANCEL = 2;

    public static final int NOT_VERIFIED = 0;
    public static final int VERIFIED_ADULT = 1;
    public static final int VERIFIED_CHILD = 2;

    private static SimulateSDK instance;

    public int loginResult = LOGIN_SUCCESS;
    public boolean paid = false;
    public int verifyState = NOT_VERIFIED;
    public final List<String> received = new ArrayList<String>();

    public static SimulateSDK getInstance() {
        if (instance == null) {
            instance = new SimulateSDK();
        }
        return instance;
    }

    public boolean isLoginFailOrCancel() {
        return loginResult != LOGIN_SUCCESS;
    }
}
