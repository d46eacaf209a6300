/*
 * Keeps one lazily created instance whose no-argument init looks up the component configured as
 * UserAdapter and stores it as IUser. Every other method forwards its arguments unchanged to that
 * component. init() must therefore run first. Only init(Activity) checks for a missing component,
 * and it reports an init failure when there is none.
 */
package com.ly.integrate.manager;

import android.app.Activity;

import com.ly.integrate.ComponentFactory;
import com.ly.integrate.api.IUser;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.helper.SDKHelper;

/**
 * 用户组件：把调用交给配置中的渠道用户组件
 */
public class LYUserComponent {

    private static LYUserComponent instance;
    private IUser userComponent;

    public static LYUserComponent getInstance() {
        if (instance == null) {
            instance = new LYUserComponent();
        }
        return instance;
    }

    public void init() {
        userComponent = (IUser) ComponentFactory.getInstance().initComponent("UserAdapter");
    }

    /**
     * A null component, whether from a failed lookup or from init() never having run, ends here
     * with initFail and nothing is forwarded.
     */
    public void init(Activity cx) {
        if (userComponent == null) {
            // 配置的用户组件创建失败
            SDKHelper.initFail();
            return;
        }
        userComponent.init(cx);
    }

    public void login(Activity cx, String roleName) {
        userComponent.login(cx, roleName);
    }

    public void switchAccount(Activity cx) {
        userComponent.switchAccount(cx);
    }

    public void exit(Activity cx) {
        userComponent.exit(cx);
    }

    public void AntiAddiction(Activity cx) {
        userComponent.AntiAddiction(cx);
    }

    public void submitExtraData(Activity cx, SubmitExtraDataParams params) {
        userComponent.submitExtraData(cx, params);
    }

    public void setData(Activity cx, SubmitExtraDataParams params) {
        userComponent.setData(cx, params);
    }

    public void setFloatVisible(boolean visibility) {
        userComponent.setFloatVisible(visibility);
    }
}
