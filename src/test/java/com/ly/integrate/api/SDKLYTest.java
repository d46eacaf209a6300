/*
 * Robolectric tests for the SDKLY facade, run against a simulated channel SDK and a local server.
 * startGame resets the channel and server switches, starts the server with the SDK configuration,
 * and registers user, pay and anti-addiction callbacks that write into the game list. It calls
 * initSDK last, so initSuccess is always game index 0. Tests then check init and login uploads,
 * the token check at the server, the pay order flow, role-data uploads, the exit dialog,
 * anti-addiction answers, float visibility and forwarding of lifecycle calls to the activity
 * callback.
 */
package com.ly.integrate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waiter.awaitItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ly.achive.SimulateSDK;
import com.ly.achive.SimulateServer;
import com.ly.integrate.ComponentFactory;
import com.ly.integrate.adapter.ActivityListenerAdapter;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;
import com.ly.integrate.choose.ChooseView;
import com.quavizo.sdk.utils.HashUtils;
import com.quavizo.sdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SDKLYTest {

    /** 游戏收到的回调 */
    private final List<String> game = Collections.synchronizedList(new ArrayList<String>());
    private final SDKLY sdk = SDKLY.getInstance();
    private final SimulateSDK channel = SimulateSDK.getInstance();
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the switches so that logins succeed, payments stay unpaid and the server refuses
        // nothing.
        channel.loginResult = SimulateSDK.LOGIN_SUCCESS;
        channel.paid = false;
        channel.received.clear();
        SimulateServer.refuseLogins = false;
        SimulateServer.refuseOrders = false;
        SimulateServer.uploads.clear();
        // The server is started with the SDK configuration data read for this activity.
        SimulateServer.start(ComponentFactory.getInstance().getSDKConfigData(activity));
        // Each callback appends its name to game, and loginSuccess also appends user id, token and
        // adv channel separated by spaces.
        sdk.setUserCallBack(new GameUserCallBack() {
            public void loginSuccess(LoginResult result) {
                game.add("loginSuccess " + result.getUserId() + " " + result.getToken() + " " + result.getAdvChannel());
            }

            public void loginFail() {
                game.add("loginFail");
            }

            public void initSuccess() {
                game.add("initSuccess");
            }

            public void initFail() {
                game.add("initFail");
            }

            public void gameDoLogout() {
                game.add("gameDoLogout");
            }

            public void exitGame() {
                game.add("exitGame");
            }
        });
        sdk.setGamePayCallBack(new GamePayCallBack() {
            public void paySuccess() {
                game.add("paySuccess");
            }

            public void payFail() {
                game.add("payFail");
            }

            public void payCancel() {
                game.add("payCancel");
            }

            public void payTransactionId(String transactionId) {
                game.add("payTransactionId " + transactionId);
            }
        });
        sdk.setAntiAddictionCallBack(activity, new GameAntiAddictionCallBack() {
            public void notVerified() {
                game.add("notVerified");
            }

            public void VerifiedAdult() {
                game.add("VerifiedAdult");
            }

            public void VerifiedChild() {
                game.add("VerifiedChild");
            }
        });
        // Runs after every callback is set, so initSuccess is recorded at index 0.
        sdk.initSDK(activity);
    }

    @After
    public void stopServer() {
        SimulateServer.stop();
    }

    /**
     * Logs in as role 剑客 and returns the entry "loginSuccess userId token advChannel".
     */
    private String login() throws Exception {
        sdk.login(activity, "剑客");
        return awaitItem(game, "loginSuccess");
    }

    @Test
    public void initCallsTheGameBackAndUploadsInit() throws Exception {
        assertEquals("initSuccess", game.get(0));
        String upload = awaitItem(SimulateServer.uploads, "api/submitInit");
        // The init upload carries advChannel and advSubChannel 800100001.
        assertTrue(upload, upload.contains("advChannel=800100001") && upload.contains("advSubChannel=800100001"));
        // Its sign is the MD5 hex of 10001, 1, 800100001 and ly_log_key concatenated in that
        // order.
        assertTrue(upload, upload.contains("sign=" + HashUtils.md5Hex("10001" + "1" + "800100001" + "ly_log_key")));
    }

    @Test
    public void loginChecksTheTokenAtTheServer() throws Exception {
        String success = login();
        String[] words = success.split(" ");
        // The user id is "ly" plus the first ten hex digits of the token's MD5, e.g. a digest
        // starting 0123456789ab gives ly0123456789.
        assertEquals("ly" + HashUtils.md5Hex(words[2]).substring(0, 10), words[1]);
        assertEquals("800100001", words[3]);
        assertEquals(words[1], sdk.getUserId());
        assertTrue(awaitItem(SimulateServer.uploads, "api/submitLogin").contains("userId=" + words[1]));
        // The channel received the role name given to login.
        assertEquals("login 剑客", channel.received.get(0));
    }

    @Test
    public void failedOrCancelledLoginGivesNoSuccess() throws Exception {
        // A cancelled channel login gives loginFail.
        channel.loginResult = SimulateSDK.LOGIN_CANCEL;
        sdk.login(activity, "剑客");
        awaitItem(game, "loginFail");
        channel.loginResult = SimulateSDK.LOGIN_FAIL;
        sdk.login(activity, "剑客");
        // Waits for the init upload, sleeps 300 ms and drains the main looper so any late callback
        // from the failed login has arrived before counting exactly two loginFail entries.
        awaitItem(SimulateServer.uploads, "api/submitInit");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Collections.frequency(game, "loginFail"));
        assertFalse(game.toString().contains("loginSuccess"));
    }

    @Test
    public void refusedOrUnreachableLoginFails() throws Exception {
        // A server refusal of the token turns a channel success into loginFail.
        SimulateServer.refuseLogins = true;
        sdk.login(activity, "剑客");
        awaitItem(game, "loginFail");
        SimulateServer.stop();
        // Removes the first failure so the next wait can only be met by the second attempt, which
        // runs with the server stopped.
        game.remove("loginFail");
        sdk.login(activity, "剑客");
        awaitItem(game, "loginFail");
        assertFalse(game.toString().contains("loginSuccess"));
    }

    @Test
    public void switchAccountLogsOutTheGameThenLogsInAgain() throws Exception {
        sdk.switchAccount(activity);
        // gameDoLogout is recorded synchronously right after initSuccess, and a fresh login
        // success follows.
        assertEquals("gameDoLogout", game.get(1));
        awaitItem(game, "loginSuccess");
    }

    /**
     * Game order game-order-1 for product gem_60, with money "6".
     */
    private static PayParams payParams() {
        PayParams params = new PayParams();
        params.setProductId("gem_60");
        params.setServerId("s1");
        params.setRoleId("r9");
        params.setOrderId("game-order-1");
        params.setMoney("6");
        return params;
    }

    @Test
    public void unpaidOrderFails() throws Exception {
        login();
        sdk.pay(activity, payParams());
        // The game gets a transaction id beginning LY before the channel is asked to pay.
        String id = awaitItem(game, "payTransactionId LY");
        awaitItem(game, "payFail");
        // The channel's pay call carries that same transaction id, and the unpaid result ends in
        // payFail.
        assertTrue(awaitItem(channel.received, "pay ").startsWith("pay transactionId:" + id.split(" ")[1]));
        assertFalse(game.contains("paySuccess"));
    }

    @Test
    public void paidOrderSucceedsAndUploadsThePayment() throws Exception {
        login();
        channel.paid = true;
        sdk.pay(activity, payParams());
        awaitItem(game, "paySuccess");
        String upload = awaitItem(SimulateServer.uploads, "client/log/payment");
        // The payment upload uses the LY transaction id as gameOrderId, not the game's own order
        // id.
        assertTrue(upload, upload.contains("gameOrderId=LY") && upload.contains("productId=gem_60"));
    }

    @Test
    public void refusedOrderOrNoServerFailsThePay() throws Exception {
        login();
        // A refused order and an unreachable server both give payFail before any transaction id.
        SimulateServer.refuseOrders = true;
        sdk.pay(activity, payParams());
        awaitItem(game, "payFail");
        SimulateServer.stop();
        game.clear();
        sdk.pay(activity, payParams());
        awaitItem(game, "payFail");
        assertFalse(game.toString().contains("payTransactionId"));
        // The channel's only entry is the earlier login, so neither failed pay reached it.
        assertTrue(channel.received.toString(), channel.received.size() == 1);
    }

    /**
     * Role data with submit type 2 for server s1, named 一区.
     */
    private static SubmitExtraDataParams roleData() {
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setServerId("s1");
        params.setServerName("一区");
        params.setRoleId("r9");
        params.setRoleName("剑客");
        params.setRoleLevel("30");
        params.setSubmitType(2);
        return params;
    }

    @Test
    public void roleDataIsUploadedAndHandedToTheChannel() throws Exception {
        String userId = login().split(" ")[1];
        sdk.submitExtraData(activity, roleData());
        sdk.setData(activity, roleData());
        // Together the two calls produce an api/submitEntergame and an api/submitGameUserInfo
        // upload, and both also reach the channel.
        String enter = awaitItem(SimulateServer.uploads, "api/submitEntergame");
        assertTrue(enter, enter.contains("roleName=剑客") && enter.contains("userId=" + userId));
        String user = awaitItem(SimulateServer.uploads, "api/submitGameUserInfo");
        assertTrue(user, user.contains("submitType=2") && user.contains("thirdGameZoneName=一区"));
        assertTrue(awaitItem(channel.received, "submitExtraData").contains("roleId:r9"));
        assertTrue(awaitItem(channel.received, "setData").contains("serverName:一区"));
    }

    /**
     * Sends a down then an up event at point 0,0 with the same timestamp, a tap that the view's
     * click handling acts on.
     */
    private void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Checks that the latest dialog is a showing ChooseView and idles the main looper so queued
     * work runs, then finds the button by resource id name.
     */
    private View exitDialogButton(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseView);
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.findViewById(ResourceUtils.getResourceId(activity, "id", name));
    }

    @Test
    public void backPressShowsTheExitDialogWhoseConfirmEndsTheGame() {
        sdk.onBackPressed();
        // Confirming dismisses the dialog, reports exitGame, finishes the activity and kills the
        // process.
        touch(exitDialogButton("logout_back_config"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(game.contains("exitGame"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitShowsTheDialogWhoseCancelDismissesIt() {
        sdk.exit(activity);
        View cancel = exitDialogButton("logout_back_cancel");
        android.widget.TextView text = ShadowDialog.getLatestDialog().findViewById(
                ResourceUtils.getResourceId(activity, "id", "logout_txt"));
        // The exit dialog text is checked before cancelling.
        assertEquals("确定要退出游戏吗？", text.getText().toString());
        // Cancelling dismisses the dialog without exitGame and without finishing the activity.
        touch(cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(game.contains("exitGame"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void antiAddictionAnswersTheChannelsState() {
        // Each call reports the channel's current verifyState; the first call reports notVerified.
        sdk.AntiAddiction(activity);
        channel.verifyState = SimulateSDK.VERIFIED_ADULT;
        sdk.AntiAddiction(activity);
        channel.verifyState = SimulateSDK.VERIFIED_CHILD;
        sdk.AntiAddiction(activity);
        // Set back to NOT_VERIFIED because startGame does not reset verifyState.
        channel.verifyState = SimulateSDK.NOT_VERIFIED;
        assertEquals("[initSuccess, notVerified, VerifiedAdult, VerifiedChild]", game.toString());
    }

    @Test
    public void floatVisibilityGoesToTheChannel() {
        sdk.setFloatVisible(false);
        // received holds only this call, so initSDK left nothing in the channel's list.
        assertEquals("[setFloatVisible false]", channel.received.toString());
    }

    @Test
    public void lifecycleReachesTheActivityCallback() {
        final List<String> calls = new ArrayList<String>();
        // Only five callbacks are overridden, so the onStart call made below adds no entry to the
        // list.
        sdk.setActivityCallback(new ActivityListenerAdapter(activity) {
            public void onPause() {
                calls.add("pause");
            }

            public void onResume() {
                calls.add("resume");
            }

            public void onNewIntent(Intent intent) {
                calls.add("newIntent " + intent.getAction());
            }

            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result " + requestCode);
            }

            public void onDestroy() {
                calls.add("destroy");
            }
        });
        sdk.onPause();
        sdk.onResume();
        sdk.onNewIntent(new Intent("wake"));
        sdk.onActivityResult(7, 0, null);
        sdk.onStart();
        sdk.onDestroy();
        assertEquals("[pause, resume, newIntent wake, result 7, destroy]", calls.toString());
    }
}
