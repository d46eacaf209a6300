/*
 * Robolectric tests that drive SFOnlineHelper against a simulated channel and a local order
 * server. Before each test, startGame resets the static switches, starts the server and routes
 * messages sent toward the Unity side into the game list. It then runs onCreate and sets the login
 * listener, so every test begins with the init result at game index 0. Tests flip the switches to
 * check init, login and logout, order creation followed by channel billing, server refusals,
 * lifecycle forwarding with logged errors, role data, exit and the Unity bridge's JSON answers.
 */
package com.belsanex.cn.ganga.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Waiter.awaitItem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.task.UnityPayBridge;
import com.simulate.channel.SimulateChannel;
import com.simulate.server.OrderServer;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SFOnlineHelperTest {

    /** 游戏（或 Unity）收到的回调 */
    private final List<String> game = Collections.synchronizedList(new ArrayList<String>());
    private Activity activity;

    /**
     * Shared pay listener. onOderNo arrives first with an order id starting SF, followed by
     * onSuccess or onFailed.
     */
    private final SFOnlinePayResultListener payListener = new SFOnlinePayResultListener() {
        public void onSuccess(String msg) {
            game.add("onSuccess " + msg);
        }

        public void onFailed(String msg) {
            game.add("onFailed " + msg);
        }

        public void onOderNo(String orderNo) {
            game.add("onOderNo " + orderNo);
        }
    };

    @Before
    public void startGame() throws Exception {
        // These switches are static and outlive a test, so each one is reset before onCreate runs.
        SimulateChannel.paid = false;
        SimulateChannel.initFails = false;
        SimulateChannel.loginFails = false;
        SimulateChannel.lifecycleThrows = false;
        SimulateChannel.received.clear();
        // A refuseStatus of 0 lets orders through, and tests set 1 or 2 to make the server refuse
        // with different messages.
        OrderServer.refuseStatus = 0;
        OrderServer.start();
        // Messages sent toward Unity are recorded as "object.method message".
        UnityPlayer.unitySide = new UnityPlayer.UnitySide() {
            public void onMessage(String gameObject, String method, String message) {
                game.add(gameObject + "." + method + " " + message);
            }
        };
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The init listener is called synchronously, so its entry is already at game index 0 when
        // a test body starts.
        SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {
            public void onResponse(String result, String msg) {
                game.add("init " + result + " " + msg);
            }
        });
        SFOnlineHelper.setLoginListener(activity, new SFOnlineLoginListener() {
            public void onLoginSuccess(SFOnlineUser user, Object customParams) {
                game.add("login " + user.getChannelId() + " " + user.getChannelUserId() + " " + user.getToken()
                        + " " + customParams);
            }

            public void onLoginFailed(String reason, Object customParams) {
                game.add("loginFailed " + reason);
            }

            public void onLogout(Object customParams) {
                game.add("logout " + customParams);
            }
        });
    }

    @After
    public void stopServer() {
        OrderServer.stop();
        UnityPlayer.unitySide = null;
    }

    @Test
    public void initAnswersSuccessOrTheChannelsFailure() {
        // A successful init carries an empty message.
        assertEquals("init success ", game.get(0));
        assertEquals("[onCreate]", SimulateChannel.received.toString());
        SimulateChannel.initFails = true;
        // With initFails set, a second onCreate reports fail with the channel's reason at index 1.
        SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {
            public void onResponse(String result, String msg) {
                game.add("init " + result + " " + msg);
            }
        });
        assertEquals("init fail 渠道初始化失败", game.get(1));
    }

    @Test
    public void loginAndLogoutReachTheGame() {
        SFOnlineHelper.login(activity, "Login");
        // Success reports channel id A1B2C3D4E5F60718, user player1, the token SimulateChannel
        // derives for player1, and the custom params "Login" passed back unchanged.
        assertEquals("login A1B2C3D4E5F60718 player1 " + SimulateChannel.tokenFor("player1") + " Login", game.get(1));
        SFOnlineHelper.logout(activity, "LoginOut");
        assertEquals("logout LoginOut", game.get(2));
        SimulateChannel.loginFails = true;
        SFOnlineHelper.login(activity, "Login");
        // With loginFails set, the failure reason reaches the login listener at index 3.
        assertEquals("loginFailed 登录失败", game.get(3));
    }

    @Test
    public void payCreatesTheOrderThenTheChannelBillsUnpaid() throws Exception {
        // The order server supplies the order id first; the unpaid channel then bills it and
        // reports 未支付. The channel is seen to receive that order id, the price 600 and the product
        // name.
        SFOnlineHelper.pay(activity, 600, "60钻石", 1, "info", "http://127.0.0.1/cb", payListener);
        String orderId = awaitItem(game, "onOderNo SF").substring("onOderNo ".length());
        assertEquals("onFailed 未支付", awaitItem(game, "onFailed"));
        assertEquals("pay " + orderId + " 600 60钻石", awaitItem(SimulateChannel.received, "pay"));
    }

    @Test
    public void paidChargeSucceedsWithTheOrderId() throws Exception {
        SimulateChannel.paid = true;
        // charge with a paid channel succeeds, with the same order id as the message.
        SFOnlineHelper.charge(activity, "金币", 100, 5, "info", "http://127.0.0.1/cb", payListener);
        String orderId = awaitItem(game, "onOderNo SF").substring("onOderNo ".length());
        assertEquals("onSuccess " + orderId, awaitItem(game, "onSuccess"));
    }

    @Test
    public void orderServerRefusalsReachTheGame() throws Exception {
        // refuseStatus 2 and 1 each produce their own failure message.
        OrderServer.refuseStatus = 2;
        SFOnlineHelper.pay(activity, 600, "60钻石", 1, "info", "http://127.0.0.1/cb", payListener);
        assertEquals("onFailed 支付已关闭", awaitItem(game, "onFailed"));
        OrderServer.refuseStatus = 1;
        game.clear();
        SFOnlineHelper.pay(activity, 600, "60钻石", 1, "info", "http://127.0.0.1/cb", payListener);
        assertEquals("onFailed 创建订单失败", awaitItem(game, "onFailed"));
        OrderServer.stop();
        // Cleared between rounds so the final toString check covers only the last round.
        game.clear();
        SFOnlineHelper.pay(activity, 600, "60钻石", 1, "info", "http://127.0.0.1/cb", payListener);
        assertEquals("onFailed ", awaitItem(game, "onFailed"));
        // With the server stopped, the failure message is empty and no order number reaches the
        // game.
        assertEquals("[onFailed ]", game.toString());
    }

    @Test
    public void lifecycleReachesTheChannelAndItsErrorsAreLogged() {
        // Drops the onCreate entry so that only lifecycle calls are compared.
        SimulateChannel.received.clear();
        SFOnlineHelper.onPause(activity);
        SFOnlineHelper.onResume(activity);
        SFOnlineHelper.onStop(activity);
        SFOnlineHelper.onRestart(activity);
        SFOnlineHelper.onNewIntent(activity, new Intent("push"));
        SFOnlineHelper.onActivityResult(activity, 9, Activity.RESULT_OK, null);
        Configuration config = new Configuration();
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        SFOnlineHelper.onConfigurationChanged(activity, config);
        SFOnlineHelper.onRequestPermissionsResult(activity, 3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        SFOnlineHelper.onDestroy(activity);
        // Each call reaches the channel in order with its arguments: the intent action, request
        // code 9 with RESULT_OK as -1, landscape as orientation 2, and the permission.
        assertEquals("[onPause, onResume, onStop, onRestart, onNewIntent push, onActivityResult 9 -1, "
                + "onConfigurationChanged 2, onRequestPermissionsResult 3 android.permission.CAMERA, onDestroy]",
                SimulateChannel.received.toString());

        // With lifecycleThrows set the channel throws, yet the calls return normally and the
        // exception text is logged under tag SFOnlineSDK.
        SimulateChannel.lifecycleThrows = true;
        ShadowLog.clear();
        SFOnlineHelper.onPause(activity);
        SFOnlineHelper.onActivityResult(activity, 9, Activity.RESULT_OK, null);
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SFOnlineSDK")) {
            logs += item.msg + "\n";
        }
        assertTrue(logs, logs.contains("onPause e=java.lang.IllegalStateException: channel failed in onPause"));
        assertTrue(logs, logs.contains("onActivityResult e = java.lang.IllegalStateException: channel failed"));
    }

    @Test
    public void roleDataAndExitGoToTheChannel() {
        SFOnlineHelper.setRoleData(activity, "r9", "剑客", "30", "1", "一区");
        SFOnlineHelper.setData(activity, "enterServer", "{\"roleId\":\"r9\"}");
        // received still begins with onCreate from startGame.
        assertEquals("[onCreate, setRoleData r9 剑客 30 1 一区, setData enterServer {\"roleId\":\"r9\"}]",
                SimulateChannel.received.toString());
        SFOnlineHelper.exit(activity, new SFOnlineExitListener() {
            public void onSDKExit(boolean isExit) {
                game.add("onSDKExit " + isExit);
            }

            public void onNoExiterProvide() {
                game.add("onNoExiterProvide");
            }
        });
        // exit ends in onNoExiterProvide, right after the init entry.
        assertEquals("onNoExiterProvide", game.get(1));
        // IUtils returns the same channel id that the login reported.
        assertEquals("A1B2C3D4E5F60718", IUtils.getChannelId(activity));
    }

    @Test
    public void unityExitAndPaymentsAnswerTheGameObject() throws Exception {
        UnityPayBridge unity = UnityPayBridge.getInstance();
        unity.exit(activity, "SDK", "OnExit");
        // Bridge answers are JSON with result and data, and exit gives result 1 with empty data.
        assertEquals("SDK.OnExit {\"result\":\"1\",\"data\":\"\"}", game.get(1));

        unity.charge(activity, "SDK", "金币", 100, 5, "info", "http://127.0.0.1/cb", "OnCharge");
        // charge first answers result 2 with the order id in data, e.g.
        // {"result":"2","data":"SF1"} splits and trims to SF1, then result 1 with 未支付.
        String orderId = awaitItem(game, "SDK.OnCharge {\"result\":\"2\"").split("\"data\":\"")[1].replace("\"}", "");
        assertTrue(orderId.startsWith("SF"));
        awaitItem(game, "SDK.OnCharge {\"result\":\"1\",\"data\":\"未支付\"}");

        SimulateChannel.paid = true;
        // A paid pay answers result 2 and then result 0 with the SF order id as data.
        unity.pay(activity, "SDK", 600, "gem_60", 1, "60钻石", "extra", "OnPay");
        awaitItem(game, "SDK.OnPay {\"result\":\"2\"");
        awaitItem(game, "SDK.OnPay {\"result\":\"0\",\"data\":\"SF");

        SimulateChannel.paid = false;
        // An unpaid payExtend answers result 2 and then result 1.
        unity.payExtend(activity, "SDK", 600, "gem_60", "60钻石", "desc", 1, "params", "cp-1", "OnPayExtend");
        awaitItem(game, "SDK.OnPayExtend {\"result\":\"2\"");
        awaitItem(game, "SDK.OnPayExtend {\"result\":\"1\"");
    }
}
