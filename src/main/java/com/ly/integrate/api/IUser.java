package com.ly.integrate.api;

import android.app.Activity;

import com.ly.integrate.bean.SubmitExtraDataParams;

public interface IUser {
    /**
     * 初始化用户SDK
     * @param cx 上下文
     */
    void init(Activity cx);

    /**
     * 登录
     * @param cx 上下文
     * @param roleName 角色信息
     */
    void login(Activity cx, String roleName);

    /**
     * 设置悬浮框显示或隐藏
     * @param visibility true 显示  false 隐藏
     */
    void setFloatVisible(boolean visibility);

    /**
     * 切换用户
     * @param cx 上下文
     */
    void switchAccount(Activity cx);

    /**
     * 继续游戏
     * @param cx 上下文
     * @param params 开始游戏
     */
    void submitExtraData(Activity cx, SubmitExtraDataParams params);

    /**
     * 选择角色
     * @param cx 上下文
     * @param params 选择角色
     */
    void setData(Activity cx, SubmitExtraDataParams params);

    /**
     * 防沉迷认证
     * @param cx 上下文
     */
    void AntiAddiction(Activity cx);

    /**
     * 退出游戏
     * @param cx 上下文
     */
    void exit(Activity cx);
}
