/*
 * Receives results from the WT SDK and forwards them to Lua. Login and account-switch results
 * arrive as JSON whose "data" object holds the token and user fields. These are copied into a map
 * and sent through Interaction_Bridge under API_INIT_LOGIN or API_INIT_LOGOUT, the types under
 * which QPY_Bridge registered Lua callbacks. Logout calls the Lua global g_logoutFunc directly.
 * Any JSON failure is only printed, so Lua gets no notice. The other callbacks do nothing.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.wt.sdk.IWTSDKListener;
import com.wt.sdk.InitResult;
import com.wt.sdk.PayResult;
import com.wt.sdk.verify.WToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.LogUtil;

/**
 * SDK回调接口
 */
public class SmsIAPListener implements IWTSDKListener {

    @Override
    public void onInitResult(InitResult result) {
        // SDK初始化结果回调
    }

    /**
     * SDK登录回调，将验证后的登录信息回传给lua
     */
    @Override
    public void onLoginResult(String data) {
    	  Log.e("SmsIAPListener","---------------登陆验证结果");
        try {
            JSONObject json = new JSONObject(data);
            // Expects {"data":{token, userID, platform, WT_ChannelID}}. If any of these is
            // missing, nothing is sent to Lua.
            JSONObject dataJson = json.getJSONObject("data");
            
            String token = dataJson.getString("token");
            String userID = dataJson.getString("userID");
            Log.e("SmsIAPListener","userID:"+userID);
            String platform = dataJson.getString("platform");
            Log.e("SmsIAPListener","platform:"+platform);
            String WT_ChannelID = dataJson.getString("WT_ChannelID");
            Log.e("SmsIAPListener","WT_ChannelID:"+WT_ChannelID);
            
            
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("result", "success");
            params.put("reason", "登录成功");
            params.put("token", token);
            params.put("userID", userID);
            params.put("platform", platform);
            params.put("WT_ChannelID", WT_ChannelID);


            // Goes to the Lua function that QPY_Bridge.login registered under API_INIT_LOGIN.
            Interaction_Bridge.getInstance().javaCallBackForNoneFunc(Interaction_Bridge.ApiType.API_INIT_LOGIN, params, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付结果回调
     */
    @Override
    public void onPayResult(PayResult payInfo) {
       
    }

    @Override
    public void onSwitchAccount() {

    }

    /**
     * 注销回调，通知lua的全局登出方法
     *
     * @param isSwitchAccount 是否为切换账号
     */
    @Override
    public void onLogout(boolean isSwitchAccount) {
        LogUtil.e("SDK----注销操作", "----------------回到到lua登出游戏！！！！isswitchAccount=="+isSwitchAccount);
        Map<String, Object> params = new HashMap<String, Object>();
        // The boolean is boxed, so Lua receives it as a boolean value.
        params.put("isSwitchAccount",isSwitchAccount);
        // Calls the Lua function by its global name, not through a registered callback id, so no
        // prior registration is needed.
        Interaction_Bridge.getInstance().javaCallLuaGloFun("g_logoutFunc", params);
    }

    /**
     * 插件结果回调
     */
    @Override
    public void onResult(int code, String result) {

    }

    /**
     * 切换账号回调
     */
    @Override
    public void onSwitchAccount(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject dataJson = json.getJSONObject("data");
            String token = dataJson.getString("token");
            String userID = dataJson.getString("userID");
            String platform = dataJson.getString("platform");
            String WT_ChannelID = dataJson.getString("WT_ChannelID");
            // sdk_channelId is read from the "platform" key, so it always equals platform.
            String sdk_channelId = dataJson.getString("platform");
            String sdk_chanenlLable = dataJson.getString("chanenlLable");
            String sdk_channelName = dataJson.getString("channelName");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("result", "success");
            params.put("reason", "切换账号成功");
            params.put("token", token);
            params.put("userID", userID);
            params.put("platform", platform);
            params.put("WT_ChannelID", WT_ChannelID);
            
            params.put("sdk_channelId", sdk_channelId);
            params.put("sdk_chanenlLable", sdk_chanenlLable);
            params.put("sdk_channelName", sdk_channelName);
            // Sent under API_INIT_LOGOUT, the type QPY_Bridge.logout registers when it calls
            // switchLogin.
            Interaction_Bridge.getInstance().javaCallBackForNoneFunc(Interaction_Bridge.ApiType.API_INIT_LOGOUT, params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthResult(WToken wToken) {

    }

}
