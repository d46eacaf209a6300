/*
 * Holds the game's pay, user and anti-addiction callbacks as plain fields. Each getter returns
 * null until its setter is called, and a later set replaces the earlier value.
 */
package com.ly.integrate.manager;

import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;

/**
 * 游戏设置的各类回调
 */
public class SDKListenerManager {

    /**
     * There are no checks on these fields; whatever was set last is what callers get back.
     */
    private GamePayCallBack payCallBack;
    private GameUserCallBack userCallBack;
    private GameAntiAddictionCallBack addictionCallBack;

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GameUserCallBack getUserCallBack() {
        return userCallBack;
    }

    public void setUserCallBack(GameUserCallBack userCallBack) {
        this.userCallBack = userCallBack;
    }

    public GameAntiAddictionCallBack getAddictionCallBack() {
        return addictionCallBack;
    }

    public void setAddictionCallBack(GameAntiAddictionCallBack addictionCallBack) {
        this.addictionCallBack = addictionCallBack;
    }
}
