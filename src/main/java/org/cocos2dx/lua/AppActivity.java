/*
 * Starts the SDK and its user and pay plugins when the game Activity is created, forwards each
 * lifecycle callback and activity result to WTSDK, and queues Lua SDK calls onto
 * QPY_Bridge.SDKHandler.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.wt.sdk.WTSDK;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.bridge.Interaction_Bridge;

/**
 * 游戏的启动 Activity：启动 SDK，把生命周期交给 SDK
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge is given this Activity first; then WTSDK.init runs before WTUser and WTPay
        // init, which read their plugin class names from WTSDK's SDKParams.
        Interaction_Bridge.getInstance().setCocos2dx(this);
        WTSDK.getInstance().init(this, new SmsIAPListener());
        WTUser.getInstance().init(this);
        WTPay.getInstance().init(this);
    }

    /**
     * Lua 调用 SDK 的入口（LuaJavaBridge 只能调用静态方法），交给 QPY_Bridge.SDKHandler 处理
     *
     * @param apiType   接口类型，见 Interaction_Bridge.ApiType
     * @param args      lua 传进来的参数（JSON）
     * @param luaFuncId 回调的 lua 方法
     */
    public static void callSDK(int apiType, String args, int luaFuncId) {
        // apiType becomes the message's what, luaFuncId its arg1 and the JSON args its obj; arg2
        // is unused at 0.
        Message msg = QPY_Bridge.SDKHandler.obtainMessage(apiType, luaFuncId, 0, args);
        // sendMessage only queues the message, so callSDK returns before the handler processes the
        // call on its looper's thread.
        QPY_Bridge.SDKHandler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WTSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WTSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WTSDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WTSDK.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WTSDK.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WTSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, WTSDK is told before the framework call here, so it is
        // notified ahead of super.onDestroy.
        WTSDK.getInstance().onDestroy();
        super.onDestroy();
    }
}
