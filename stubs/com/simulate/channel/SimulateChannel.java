package com.simulate.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.task.ChannelSdk;
import com.belsanex.cn.ganga.task.ChannelUserListener;
import com.quavizo.sdk.utils.HashUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 渠道 SDK 的替身（stand-in）：真正的渠道（登录、支付服务）不在这里。
 * 登录的是 account 设置的账号，token 按 tokenFor 的规则生成，服务器按同一规则校验；
 * 默认未支付，只有测试自己设置 paid 才回调成功；没有退出界面；
 * 初始化失败、登录失败、生命周期出错只由测试设置；收到的调用记在 received 里，供测试和示例读取。
 */
public class SimulateChannel implements ChannelSdk.Channel {

    public static String account = "player1";
    public static boolean paid = false;
    public static boolean initFails = false;
    public static boolean loginFails = false;
    public static boolean lifecycleThrows = false;
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private ChannelUserListener userListener;

    /** 渠道给账号的 token 的规则 */
    public static String tokenFor(String userId) {
        return HashUtils.md5Hex("simulate-channel:" + userId);
    }

    private static void lifecycle(String call) {
        if (lifecycleThrows) {
            throw new IllegalStateException("channel failed in " + call);
        }
        received.add(call);
    }

    @Override
    public boolean init(Context context, SFOnlineInitListener listener) {
        if (initFails) {
            listener.onResponse("fail", "渠道初始化失败");
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Activity activity) {
        lifecycle("onCreate");
    }

    @Override
    public void onPause(Activity activity) {
        lifecycle("onPause");
    }

    @Override
    public void onResume(Activity activity) {
        lifecycle("onResume");
    }

    @Override
    public void onStop(Activity activity) {
        lifecycle("onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        lifecycle("onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        lifecycle("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        lifecycle("onNewIntent " + intent.getAction());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle("onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        lifecycle("onConfigurationChanged " + newConfig.orientation);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        lifecycle("onRequestPermissionsResult " + requestCode + " " + permissions[0]);
    }

    @Override
    public void setUserListener(Activity activity, ChannelUserListener listener) {
        userListener = listener;
    }

    @Override
    public void login(Activity activity, Object customParams) {
        received.add("login " + account);
        if (loginFails) {
            userListener.onLoginFailed("登录失败", customParams);
        } else {
            userListener.onLoginSuccess(account, tokenFor(account), customParams);
        }
    }

    @Override
    public void logout(Activity activity, Object customParams) {
        received.add("logout " + account);
        userListener.onLogout(customParams);
    }

    @Override
    public void pay(Context context, PayInfo payInfo) {
        received.add("pay " + payInfo.order.orderId + " " + payInfo.unitPrice + " " + payInfo.itemName);
        if (paid) {
            payInfo.payCallback.onSuccess(payInfo.order.orderId);
        } else {
            payInfo.payCallback.onFailed("未支付");
        }
    }

    @Override
    public boolean exit(Activity activity, SFOnlineExitListener listener) {
        return false;
    }

    @Override
    public void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
            String zoneName) {
        received.add("setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    @Override
    public void setData(Context context, String key, String value) {
        received.add("setData " + key + " " + value);
    }
}
