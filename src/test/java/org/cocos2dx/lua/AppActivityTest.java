package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waiter.awaitItem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.simulate.channel.SimulateChannel;
import com.simulate.server.OrderServer;
import com.simulate.server.WTServer;
import com.wt.sdk.SDKParams;
import com.wt.sdk.WTSDK;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.plugin.WTUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.bridge.Interaction_Bridge;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Lua 那边收到的 */
    private final List<String> lua = Collections.synchronizedList(new ArrayList<String>());
    private ActivityController<AppActivity> controller;

    /**
     * The full role payload; tests remove single fields from it to see what is still accepted.
     */
    static final String ROLE = "{\"dataType\":3,\"playerID\":\"r9\",\"accountID\":\"a1\",\"nickName\":\"剑客\",\"serverID\":1,"
            + "\"serverName\":\"一区\",\"offical_grade\":\"30\",\"vip\":2,\"allianceName\":\"无\",\"gold\":\"100\","
            + "\"accountCreateTime\":\"1700000000\",\"roleChangeTime\":\"1700000100\",\"sexID\":\"1\",\"power\":\"999\","
            + "\"allianceId\":\"0\",\"alliancePositionId\":\"0\",\"alliancePositionName\":\"无\"}";
    /**
     * The full pay payload; a test drops rewardCount from it.
     */
    static final String PAY = "{\"serverID\":\"1\",\"serverName\":\"一区\",\"playerID\":\"r9\",\"nickName\":\"剑客\",\"money\":600,"
            + "\"productName\":\"60钻石\",\"productId\":\"gem_60\",\"accountID\":\"a1\",\"offical_grade\":30,\"productDesc\":\"钻石\","
            + "\"vip\":\"2\",\"allianceName\":\"无\",\"gold\":\"100\",\"rewardCount\":0}";

    @Before
    public void startGame() throws Exception {
        SimulateChannel.paid = false;
        SimulateChannel.received.clear();
        // Statics outlive a test, so they are reset here.
        WTServer.refuseLogin = false;
        OrderServer.start();
        WTServer.start("http://127.0.0.1:18602/");
        // Set before the activity is built so every Lua callback is recorded.
        Cocos2dxLuaJavaBridge.luaSide = new Cocos2dxLuaJavaBridge.LuaSide() {
            public void onLuaCall(String target, String value) {
                lua.add(target + " " + value);
            }
        };
        // setup() runs onCreate, which starts the channel ("onCreate" is its first entry).
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stopServers() {
        OrderServer.stop();
        WTServer.stop();
        Cocos2dxLuaJavaBridge.luaSide = null;
    }

    /** 像 Lua 那样调用 SDK */
    private static void callSDK(int api, String json, int luaFuncId) {
        AppActivity.callSDK(api, json, luaFuncId);
        // Drains the main looper so work posted by the call is done before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String login() throws Exception {
        // Api 1 is the login, and Lua function 51 receives the answer as "function 51 <json>".
        callSDK(1, "{}", 51);
        return awaitItem(lua, "function 51 ");
    }

    @Test
    public void initKeepsLuasFunctionAndStartsTheChannel() {
        assertEquals("onCreate", SimulateChannel.received.get(0));
        callSDK(0, "{\"appId\":\"1001\"}", 50);
        // The init answer reaches Lua function 50 with an empty value.
        Interaction_Bridge.getInstance().javaCallBackForNoneFunc(0, new HashMap<String, Object>(), true);
        assertEquals("function 50 ", lua.get(0));
    }

    @Test
    public void loginIsCheckedByTheServerAndReachesLua() throws Exception {
        String result = login();
        assertTrue(result, result.contains("\"result\":\"success\"") && result.contains("\"reason\":\"登录成功\""));
        // The userID is the app id 1001, an underscore, then the channel user.
        assertTrue(result, result.contains("\"userID\":\"1001_player1\"") && result.contains("\"WT_ChannelID\":\"88\""));
        assertTrue(result, result.contains("\"platform\":\"A1B2C3D4E5F60718\"") && result.contains("\"token\":\""));
    }

    @Test
    public void refusedLoginLeavesThePlayerLoggedOut() throws Exception {
        WTServer.refuseLogin = true;
        callSDK(1, "{}", 51);
        awaitItem(SimulateChannel.received, "login");
        // Waits so a late login answer would have arrived before the role and pay calls.
        Thread.sleep(300);
        callSDK(3, ROLE, 53);
        callSDK(4, PAY, 54);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A refused login gives Lua no answer, and role data and pay are then ignored.
        assertFalse(lua.toString(), lua.toString().contains("function 51"));
        assertFalse(SimulateChannel.received.toString(), SimulateChannel.received.toString().contains("setRoleData"));
        assertFalse(SimulateChannel.received.toString().contains("pay"));
    }

    @Test
    public void switchAccountLogsOutInLuaThenAnswersKeyTwo() throws Exception {
        login();
        // Restored below because the static outlives the test.
        SimulateChannel.account = "player2";
        callSDK(2, "{}", 52);
        String switched = awaitItem(lua, "function 52 ");
        SimulateChannel.account = "player1";
        // The old account is first logged out in Lua with isSwitchAccount set.
        assertTrue(lua.contains("global g_logoutFunc {\"isSwitchAccount\":\"true\"}"));
        assertTrue(switched, switched.contains("\"reason\":\"切换账号成功\"") && switched.contains("\"userID\":\"1001_player2\""));
        assertTrue(switched, switched.contains("\"sdk_chanenlLable\":\"simulate\"") && switched.contains("\"sdk_channelName\":\"模拟渠道\""));
    }

    @Test
    public void roleDataReachesTheChannelUnderItsKey() throws Exception {
        login();
        // Without "power" the role data is not forwarded.
        callSDK(3, ROLE.replace(",\"power\":\"999\"", ""), 53);
        assertFalse(SimulateChannel.received.toString().contains("setRoleData"));
        callSDK(3, ROLE, 53);
        assertTrue(SimulateChannel.received.contains("setRoleData r9 剑客 30 1 一区"));
        String data = awaitItem(SimulateChannel.received, "setData enterServer ");
        // allianceName "无" is sent as partyName "无帮派".
        assertTrue(data, data.contains("\"roleId\":\"r9\"") && data.contains("\"partyName\":\"无帮派\""));
        // 等级变化时间为空时照常上报
        SimulateChannel.received.clear();
        // An empty roleChangeTime is still sent, as an empty roleLevelMTime.
        callSDK(3, ROLE.replace("\"1700000100\"", "\"\""), 53);
        assertTrue(awaitItem(SimulateChannel.received, "setData enterServer ").contains("\"roleLevelMTime\":\"\""));
    }

    @Test
    public void payGetsTheWtOrderThenTheChannelBillsUnpaid() throws Exception {
        login();
        // Without rewardCount the pay never reaches the channel, so only one billing fails.
        callSDK(4, PAY.replace(",\"rewardCount\":0", ""), 54);
        callSDK(4, PAY, 54);
        String pay = awaitItem(SimulateChannel.received, "pay SF");
        assertTrue(pay, pay.endsWith(" 600 60钻石"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int failures = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QPYSDK")) {
            // Counts only ERROR entries under "QPYSDK" that carry the unpaid message.
            failures += item.type == Log.ERROR && item.msg.contains("支付失败++未支付") ? 1 : 0;
        }
        assertEquals(1, failures);
    }

    @Test
    public void exitAsksAndOnlyConfirmFinishes() {
        final List<String> finished = new ArrayList<String>();
        ExitIAPListener listener = new ExitIAPListener() {
            public void onFinish() {
                finished.add("finish");
            }
        };
        WTUser.getInstance().exit(listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves the listener uncalled.
        assertTrue(finished.isEmpty());
        WTUser.getInstance().exit(listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[finish]", finished.toString());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        SimulateChannel.received.clear();
        // The channel sees onRestart then onResume, but no onStart.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("push"));
        // Called directly because the controller has no step for it.
        controller.get().onActivityResult(5, 0, null);
        controller.pause().stop().destroy();
        assertEquals("[onPause, onStop, onRestart, onResume, onNewIntent push, onActivityResult 5 0, "
                + "onPause, onStop, onDestroy]", SimulateChannel.received.toString());
    }

    @Test
    public void sdkParamsAreReadTyped() {
        SDKParams params = WTSDK.getInstance().getSDKParams();
        assertEquals(Integer.valueOf(1001), params.getInt("WT_AppID"));
        // A missing key gives null, not 0.
        assertNull(params.getInt("missing"));
        assertEquals(Long.valueOf(88), params.getLong("WT_ChannelID"));
        assertEquals(Double.valueOf(88), params.getDouble("WT_ChannelID"));
        assertEquals(Short.valueOf((short) 88), params.getShort("WT_ChannelID"));
        assertEquals("wt_app_key", params.getString("WT_AppKey"));
        assertNull(params.getBoolean("missing"));
        assertFalse(params.contains("missing"));
        // toString lists each entry as a "key=value" line.
        assertTrue(params.toString().contains("WT_UserPlugin=com.wt.sdk.QPYUser\n"));
    }
}
