/*
 * Singleton entry point the game calls for init, login, account switching, payment, role data,
 * exit and Activity lifecycle events. Most user actions are wrapped in small Runnables and posted
 * with runOnUiThread, and these forward to the user component. Payment first sends a signed order
 * request asynchronously; PayHttpCallback then stores the server transaction id and starts the
 * platform payment. State shared across these steps is the stored Activity, the config loaded by
 * initSDK, the user id set by the game and a static listener manager holding the game's callbacks.
 * pay reads the config without a null check, so initSDK must run first.
 */
package com.ly.integrate.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ly.integrate.ComponentFactory;
import com.ly.integrate.adapter.ActivityListenerAdapter;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SDKConfigData;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;
import com.ly.integrate.callback.IActivityListener;
import com.ly.integrate.helper.UploadServer;
import com.ly.integrate.manager.LYPayComponent;
import com.ly.integrate.manager.LYUserComponent;
import com.ly.integrate.manager.SDKListenerManager;
import com.ly.integrate.network.HttpConnectionUtil;
import com.quavizo.sdk.utils.HashUtils;

import java.util.HashMap;
import java.util.Map;

public class SDKLY {
    /**
     * Created on the first getInstance call.
     */
    private static SDKLY instance;
    /**
     * Loaded by initSDK from ComponentFactory; until then it is null, and getCurrChannel reports
     * channel "0" in that case.
     */
    private SDKConfigData sdkConfig;
    /**
     * Set by the game through setUserId; pay sends it in the body and uses it as the first part of
     * the sign string.
     */
    private String userId;
    /**
     * Receives forwarded lifecycle calls; while it is null, every on* method does nothing.
     */
    private IActivityListener activityCallback;
    /**
     * Static so PayHttpCallback can reach the game callbacks directly; it is created alongside the
     * instance in getInstance.
     */
    static SDKListenerManager listenerManager;
    /**
     * The Activity used by setFloatVisible, PayRunnable and the logout listeners; initSDK or
     * setContext replaces it, and package access lets PayHttpCallback and PayRunnable read it.
     */
    Activity context;

    /**
     * 设置上下文
     *
     * @param activity 上下文
     */
    public final void setContext(Activity activity) {
        this.context = activity;
    }

    /**
     * 获取SDK配置参数(由ComponentFactory获取)
     */
    public final SDKConfigData getSDKParams() {
        return this.sdkConfig;
    }

    /**
     * 获取当前渠道
     */
    public String getCurrChannel() {
        // Returns "0" before initSDK; after that it returns whatever the config holds for
        // SDK_Channel.
        return sdkConfig == null ? "0" : sdkConfig.getValue("SDK_Channel");
    }

    /**
     * 设置当前用户的id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取当前用户的id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置Activity生命周期回调
     */
    public final void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * 获取当前平台上下文
     */
    public final Activity getContext() {
        return this.context;
    }

    /**
     * 获取单例，入口
     */
    public static SDKLY getInstance() {
        // The listener manager is created only together with the instance, so callbacks registered
        // earlier survive later getInstance calls.
        if (instance == null) {
            instance = new SDKLY();
            listenerManager = new SDKListenerManager();
        }
        return instance;
    }

    /**
     * SDK初始化方法
     */
    public void initSDK(Activity activity) {
        this.context = activity;
        // The config is read before the factory and both components are initialised.
        sdkConfig = ComponentFactory.getInstance().getSDKConfigData(activity);
        ComponentFactory.getInstance().init(activity);
        LYUserComponent.getInstance().init();
        LYPayComponent.getInstance().init();
        // runOnUiThread runs the action at once when called on the UI thread and otherwise queues
        // it; in both cases this comes after the synchronous inits above.
        activity.runOnUiThread(new InitRunnable(this, activity));
    }

    /**
     * 调用SDK(登录)接口
     */
    public void login(Activity activity, String roleName) {
        activity.runOnUiThread(new LoginRunnable(this, activity, roleName));
    }

    /**
     * 调用SDK(切换账号)接口
     */
    public void switchAccount(Activity activity) {
        activity.runOnUiThread(new SwitchAccountRunnable(this, activity));
    }

    /**
     * 调用SDK(支付)接口
     */
    public void pay(Activity activity, final PayParams params) {
        // Locks on the singleton so concurrent calls build and dispatch requests one at a time;
        // the reply arrives later through PayHttpCallback, outside this block.
        synchronized (this) {
            SDKConfigData sdkConfigData = SDKLY.getInstance().getSDKParams();
            String logUrl = sdkConfigData.getValue("logUrl");
            // The endpoint is the logUrl value with api/order appended directly; no separator is
            // inserted.
            StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/order");
            String appKey = sdkConfigData.getValue("logKey");
            String appSecret = sdkConfigData.getValue("logSecret");
            String gameChannel = sdkConfigData.getValue("advChannel");
            Map<String, Object> bodyMap = new HashMap<String, Object>();
            bodyMap.put("userId", userId);
            bodyMap.put("productId", params.getProductId());
            bodyMap.put("gameZoneId", params.getServerId());
            bodyMap.put("roleId", params.getRoleId());
            bodyMap.put("appKey", appKey);
            bodyMap.put("channel", gameChannel);
            bodyMap.put("gameOrderId", params.getOrderId());
            // The signature input is userId, productId, channel, serverId, roleId, game order id,
            // appKey and appSecret joined in that order with no separators; a null value is
            // appended as the text null.
            StringBuffer stringBuffer = new StringBuffer()
                    .append(userId)
                    .append(params.getProductId())
                    .append(gameChannel)
                    .append(params.getServerId())
                    .append(params.getRoleId())
                    .append(params.getOrderId())
                    .append(appKey)
                    .append(appSecret);
            // The MD5 hex of that string goes into the body as sign; appSecret itself is never put
            // in the body.
            String sign = HashUtils.md5Hex(stringBuffer.toString());
            bodyMap.put("sign", sign);
            // PayHttpCallback keeps params so a successful reply can write the transaction id into
            // the same object that PayRunnable later pays with.
            HttpConnectionUtil.asyncConnect
                    (urlBuffer.toString(), bodyMap, HttpConnectionUtil.HttpMethod.POST, null, new PayHttpCallback(this, params));
        }
    }

    /**
     * Returns the same Activity as getContext.
     */
    public Activity getSdkContext() {
        return context;
    }

    /**
     * 调用SDK(退出，针对融合SDK)接口
     */
    public void exit(final Activity activity) {
        activity.runOnUiThread(new ExitRunnable(this, activity));
    }

    /**
     * 调用Activity生命周期相关接口
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every on* forwarder below checks activityCallback the same way, so lifecycle calls made
        // before setActivityCallback are dropped without notice.
        if (this.activityCallback != null) {
            this.activityCallback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (this.activityCallback != null) {
            this.activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onNewIntent(Intent intent) {
        if (this.activityCallback != null) {
            this.activityCallback.onNewIntent(intent);
        }
    }

    public void onStart() {
        if (this.activityCallback != null) {
            this.activityCallback.onStart();
        }
    }

    public void onStop() {
        if (this.activityCallback != null) {
            this.activityCallback.onStop();
        }
    }

    public void onRestart() {
        if (this.activityCallback != null) {
            this.activityCallback.onRestart();
        }
    }

    public void onPause() {
        if (this.activityCallback != null) {
            this.activityCallback.onPause();
        }
    }

    public void onBackPressed() {
        if (this.activityCallback != null) {
            this.activityCallback.onBackPressed();
        }
    }

    public void onResume() {
        if (this.activityCallback != null) {
            this.activityCallback.onResume();
        }
    }

    public void onDestroy() {
        if (this.activityCallback != null) {
            this.activityCallback.onDestroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (this.activityCallback != null) {
            this.activityCallback.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 初始化实名认证
     */
    public void AntiAddiction(final Activity activity) {
        activity.runOnUiThread(new AntiAddictionRunnable(this, activity));
    }

    /**
     * 提交角色扩展数据
     */
    public void submitExtraData(final Activity activity, final SubmitExtraDataParams params) {
        // The upload uses the stored Activity, not the one passed in; the platform call is then
        // posted on the passed Activity's UI thread.
        UploadServer.enterGame(getInstance().getContext(), params);
        activity.runOnUiThread(new SubmitExtraDataRunnable(this, activity, params));
    }

    /**
     * 选择角色
     */
    public void setData(final Activity activity, final SubmitExtraDataParams params) {
        // Follows the same pattern as submitExtraData, but the upload goes through uploadUser and
        // the platform call through setData.
        UploadServer.uploadUser(getInstance().getContext(), params);
        activity.runOnUiThread(new SetDataRunnable(this, activity, params));
    }

    /**
     * 设置浮标是否显示
     *
     * @param visible true 显示  false隐藏
     */
    public void setFloatVisible(boolean visible) {
        // Uses the stored context rather than an argument, so initSDK or setContext must have set
        // it first.
        context.runOnUiThread(new SetFloatVisibleRunnable(this, visible));
    }


    /**
     * Game callbacks live in the static listener manager, where PayHttpCallback and the logout
     * confirm listener read them.
     */
    public void setGamePayCallBack(GamePayCallBack callback) {
        listenerManager.setPayCallBack(callback);
    }

    public GamePayCallBack getPayCallBack() {
        return listenerManager.getPayCallBack();
    }

    public void setUserCallBack(GameUserCallBack callback) {
        listenerManager.setUserCallBack(callback);
    }

    public GameUserCallBack getUserCallBack() {
        return listenerManager.getUserCallBack();
    }

    public void setAntiAddictionCallBack(Activity environment, GameAntiAddictionCallBack callback) {
        listenerManager.setAddictionCallBack(callback);
    }

    public void setAntiAddictionCallBack(GameAntiAddictionCallBack callback) {
        listenerManager.setAddictionCallBack(callback);
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return listenerManager.getAddictionCallBack();
    }


}
