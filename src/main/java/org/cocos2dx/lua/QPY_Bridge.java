/*
 * Routes requests from Lua to the payment and user SDK. A message's what picks the API, arg1
 * carries the Lua callback id and obj carries JSON arguments. The static Handler dispatches each
 * message to the matching method on the singleton. Each method fills SDK parameters from the JSON
 * and calls the SDK. It then registers the Lua callback id with Interaction_Bridge under that API
 * type, so a later SDK result can reach Lua. Methods return "success", or "failed" when the JSON
 * cannot be read.
 */
package org.cocos2dx.lua;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wt.sdk.PayParam;
import com.wt.sdk.UserExtraData;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.JsonUtil;

/**
 * Lua与SDK的收发桥接
 */
public class QPY_Bridge {

    /**
     * SDK的消息handler
     */
    public static Handler SDKHandler = new Handler() {

        // The no-argument Handler binds to the looper of the thread that first initializes this
        // class, and throws if that thread has none.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int luaFuncId = msg.arg1;
            // A null obj becomes the text "null", which JSONObject cannot parse, so pay and
            // extendData then return "failed".
            String receivedArgs = String.valueOf(msg.obj);

            // A what value that matches no case is ignored.
            switch (msg.what) {
                case Interaction_Bridge.ApiType.API_INIT_SDK:
                    // 初始化
                    QPY_Bridge.getInstance().initSDK(receivedArgs, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_LOGIN:
                    // 登录
                    QPY_Bridge.getInstance().login(receivedArgs, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_LOGOUT:
                    // 注销
                    QPY_Bridge.getInstance().logout(receivedArgs, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_EXTENDDATA:
                    // 数据上报
                    QPY_Bridge.getInstance().extendData(receivedArgs, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_PAY:
                    //充值
                    QPY_Bridge.getInstance().pay(receivedArgs, luaFuncId);
                    break;
            }

        }

    };

    private QPY_Bridge() {
    }

    /**
     * Class initialization creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final QPY_Bridge INSTANCE = new QPY_Bridge();
    }

    public static QPY_Bridge getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     *
     * @param receivedArgs
     *            lua传进来需要保存到sdk的一些参数
     * @param luaFuncId
     *            需要在回调（callback）处调用到的lua的方法
     */
    public String pay(String receivedArgs, int luaFuncId) {
        try {
            // Any missing key or wrong type throws JSONException. The method then returns "failed"
            // before the SDK is called or the callback is registered.
            JSONObject payParams = new JSONObject(receivedArgs);
            PayParam wtPayParams = new PayParam();

            wtPayParams.setServerId(payParams.getString("serverID"));
            wtPayParams.setServerName(payParams.getString("serverName"));
            wtPayParams.setRoleId(payParams.getString("playerID"));
            wtPayParams.setRoleName(payParams.getString("nickName"));
            // getInt also accepts a numeric string such as "60", and getString also turns a number
            // into text.
            wtPayParams.setMoney(payParams.getInt("money"));
            wtPayParams.setProductName(payParams.getString("productName"));
            wtPayParams.setProductId(payParams.getString("productId"));
            wtPayParams.setPuId(payParams.getString("accountID"));
            wtPayParams.setRoleLevel(payParams.getInt("offical_grade"));
            wtPayParams.setProductDesc(payParams.getString("productDesc"));
            wtPayParams.setVip(payParams.getString("vip"));
            wtPayParams.setPartyName(payParams.getString("allianceName"));
            wtPayParams.setGameGold(payParams.getString("gold"));
            wtPayParams.setRewardCount(payParams.getInt("rewardCount"));

            // Joins five fields with "*+*" and a trailing "1". For example nickName n, accountID
            // a1, playerID p9, serverID 3 and productId gem give "n*+*a1*+*p9*+*3*+*gem*+*1".
            String extras = new StringBuffer()
                    .append(payParams.getString("nickName")).append("*+*")
                    .append(payParams.getString("accountID")).append("*+*")
                    .append(payParams.getString("playerID")).append("*+*")
                    .append(payParams.getString("serverID")).append("*+*")
                    .append(payParams.getString("productId")).append("*+*")
                    .append("1").toString();

            wtPayParams.setExtension(extras);
            WTPay.getInstance().pay(wtPayParams);
            // 这个回调注册方法，需要在SDK的回调忠调用的时候进行处理
            Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_PAY, luaFuncId);

        } catch (JSONException e) {
            e.printStackTrace();
            return "failed";
        }
        return "success";
    }

    /**
     *
     * @param receivedArgs
     *            lua传进来需要保存到sdk的一些参数
     * @param luaFuncId
     *            需要在回调（callback）处调用到的lua的方法
     */
    public String extendData(String receivedArgs, int luaFuncId) {
        try {

            JSONObject extendDataParams = new JSONObject(receivedArgs);
            int type = extendDataParams.getInt("dataType");
            // Every branch leaves type equal to dataType, whether the value is 1 to 6 or anything
            // else.
            switch (type) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
                case 5:
                    type = 5;
                    break;
                case 6:
                    type = 6;
                    break;
                default:
                    type = extendDataParams.getInt("dataType");
                    break;
            }
            // String concatenation puts the two ints side by side, so a dataType of 3 logs "33".
            Log.e("QPY_Bridge","----------------开始数据上报="+extendDataParams.getInt("dataType")+type);
            
            UserExtraData data = new UserExtraData();
            data.setDataType(type);
            data.setRoleID(extendDataParams.getString("playerID"));
            data.setUid(extendDataParams.getString("accountID"));
            data.setRoleName(extendDataParams.getString("nickName"));
            // serverID and vip are read as ints here, unlike in pay, so a non-numeric string for
            // either fails the whole report.
            data.setServerID(extendDataParams.getInt("serverID"));
            data.setServerName(extendDataParams.getString("serverName"));
            data.setRoleLevel(extendDataParams.getString("offical_grade"));
            data.setVipLevel(extendDataParams.getInt("vip"));
            data.setLegionName(extendDataParams.getString("allianceName"));
            data.setGameGold(extendDataParams.getString("gold"));
            data.setRoleCreateTime(extendDataParams.getString("accountCreateTime"));
            data.setRoleChangeTime(extendDataParams.getString("roleChangeTime"));
            data.setSexID(extendDataParams.getString("sexID"));
            data.setPower(extendDataParams.getString("power"));
            data.setAllianceId(extendDataParams.getString("allianceId"));
            data.setAlliancePostionId(extendDataParams.getString("alliancePositionId"));
            data.setAlliancePostionName(extendDataParams.getString("alliancePositionName"));

            WTUser.getInstance().submitExtraData(data);

            // 这个回调注册方法，需要在SDK的回调忠调用的时候进行处理
            Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_EXTENDDATA, luaFuncId);

        } catch (JSONException e) {
            e.printStackTrace();
            return "failed";
        }
        return "success";
        
    }

    /**
     * The map from jsonToMap is not kept. login always returns "success", and the real result
     * arrives later through SmsIAPListener.
     */
    public String login(String str, int luaFuncId) {
        JsonUtil.jsonToMap(str);
        WTUser.getInstance().login();
        // 这个回调注册方法，需要在SDK的回调忠调用的时候进行处理
        Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_LOGIN, luaFuncId);
        return "success";

    }

    public String logout(String str, int luaFuncId) {
        JsonUtil.jsonToMap(str);
        // Logout is done by switchLogin. Its result comes back through the listener's onLogout and
        // onSwitchAccount.
        WTUser.getInstance().switchLogin();
        // 这个回调注册方法，需要在SDK的回调忠调用的时候进行处理
        Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_LOGOUT, luaFuncId);
        return "success";

    }

    /**
     * Keys read from the initSDK arguments.
     */
    public static final String D_APPID = "appId";

    public static final String D_APPKEY = "appKey";

    public String initSDK(String str, int luaFuncId) {
        // appId已不再使用
        String.valueOf(JsonUtil.jsonToMap(str).get(D_APPID));
        Interaction_Bridge.getInstance().setLuaFunc(Interaction_Bridge.ApiType.API_INIT_SDK, luaFuncId);
        // 这个回调注册方法，需要在SDK的回调忠调用的时候进行处理

        return "success";

        
    }

}
