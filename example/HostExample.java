import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.task.UnityPayBridge;
import com.ly.achive.SimulateSDK;
import com.ly.achive.SimulateServer;
import com.ly.integrate.ComponentFactory;
import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;

import com.quavizo.sdk.platform.BTGameSDKApi;
import com.simulate.channel.SimulateChannel;
import com.simulate.server.OrderServer;
import com.simulate.server.WTServer;
import com.unity3d.player.UnityPlayer;
import com.quavizo.sdk.platform.JYGameSDKApi;
import com.quavizo.sdk.platform.ZqSDKApi;
import com.quavizo.sdk.utils.ActivityLogger;
import com.quavizo.sdk.utils.AppUtils;
import com.quavizo.sdk.utils.ApkChannelUtil;
import com.quavizo.sdk.utils.DeviceUtils;
import com.quavizo.sdk.utils.DisplayUtil;
import com.quavizo.sdk.utils.HashUtils;
import com.quavizo.sdk.utils.PermissionUtils;
import com.quavizo.sdk.utils.PreferenceStore;
import com.quavizo.sdk.utils.ResourceUtils;
import com.quavizo.sdk.utils.crypto.DesCipher;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * 示例：扮演宿主。逐行读取调用文件（宿主 调用 参数…），像宿主那样调用，并打印宿主收到的每个回答。
 * 运行：mvn -q -Pexample test -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Created once in run() before any script line is read, and shared by every handler below as
     * the host Activity.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        // setup() drives the Activity through its lifecycle, so SDK calls see a resumed Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 替身服务器：LY 服务器、下单服务器、WT 服务器，都只在 127.0.0.1 上
        SimulateServer.start(ComponentFactory.getInstance().getSDKConfigData(activity));
        // The order server is started before any line is read so that pay calls from the first
        // line on have something to answer them.
        OrderServer.start();
        WTServer.start("http://127.0.0.1:18602/");
        // The "calls" property must name a readable file, and it is decoded as UTF-8.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(System.getProperty("calls")), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped after trimming, so indented
            // comments are skipped too.
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            // The limit of 3 keeps spaces inside the arguments, so "lua 3 {"a": 1}" splits into
            // "lua", "3" and "{"a": 1}". A line with only a host word has no words[1], and the
            // recognised hosts would fail on it.
            String[] words = line.split(" ", 3);
            String args = words.length > 2 ? words[2] : "";
            System.out.println("> " + line);
            // A line whose first word matches no host is still echoed, settled and drained, but
            // nothing is called.
            if ("lua".equals(words[0])) {
                lua(Integer.parseInt(words[1]), args);
            } else if ("quavizo".equals(words[0])) {
                quavizo(words[1], args);
            } else if ("unity".equals(words[0])) {
                unity(words[1], args);
            } else if ("ly".equals(words[0])) {
                ly(words[1], args);
            }
            // settle must run before drain so that background responses and the uploads they cause
            // are already recorded when they are printed.
            settle();
            drain();
        }
        reader.close();
        SimulateServer.stop();
        OrderServer.stop();
        WTServer.stop();
    }

    /** 让后台请求和主线程队列跑完 */
    private static void settle() throws InterruptedException {
        // Forty rounds of idling the main looper, each followed by a 10 ms sleep, give at least
        // about 400 ms per line. Work that a background thread posts during a sleep is run by the
        // next idle.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Every answer is printed as "who <- answer", next to the "> line" echo of the call that
     * caused it.
     */
    private static void print(String who, Object answer) {
        System.out.println(who + " <- " + answer);
    }

    /** Lua：像 Lua 那样经 AppActivity 的静态入口调用 SDK（api 类型、JSON 参数、Lua 函数 id），打印 Lua 收到的 */
    private void lua(int api, String args) {
        // Only the first Lua line builds AppActivity and installs the LuaSide printer. Once
        // luaSide is non-null, later lines reuse both.
        if (Cocos2dxLuaJavaBridge.luaSide == null) {
            Robolectric.buildActivity(AppActivity.class).setup();
            Cocos2dxLuaJavaBridge.luaSide = new Cocos2dxLuaJavaBridge.LuaSide() {
                public void onLuaCall(String target, String value) {
                    print("lua " + target, value);
                }
            };
        }
        // The Lua function id is 100 plus the api type, so api 3 is called with id 103 and each
        // api gets its own id.
        AppActivity.callSDK(api, args, 100 + api);
    }

    /** Unity 游戏：像 Unity 那样调用 UnityPayBridge（参数为 JSON），打印游戏对象收到的每条 UnitySendMessage */
    private void unity(String call, String args) throws Exception {
        // The first Unity line initialises SFOnlineHelper with a listener that prints the init
        // result, then installs the printer for UnitySendMessage. Later lines skip this because
        // unitySide is then set.
        if (UnityPlayer.unitySide == null) {
            SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {
                public void onResponse(String result, String msg) {
                    print("unity", "init " + result);
                }
            });
            UnityPlayer.unitySide = new UnityPlayer.UnitySide() {
                public void onMessage(String gameObject, String method, String message) {
                    print("unity " + gameObject + "." + method, message);
                }
            };
        }
        // The arguments must be a JSON object holding every key the chosen call reads; a missing
        // key throws JSONException out of run().
        JSONObject a = new JSONObject(args);
        UnityPayBridge bridge = UnityPayBridge.getInstance();
        // A call name that matches none of these does nothing.
        if ("exit".equals(call)) {
            bridge.exit(activity, a.getString("gameObject"), a.getString("callbackMethod"));
        } else if ("charge".equals(call)) {
            bridge.charge(activity, a.getString("gameObject"), a.getString("productName"), a.getInt("unitPrice"),
                    a.getInt("count"), a.getString("extraInfo"), a.getString("callbackUrl"), a.getString("callbackMethod"));
        } else if ("pay".equals(call)) {
            bridge.pay(activity, a.getString("gameObject"), a.getInt("payCode"), a.getString("productCode"),
                    a.getInt("price"), a.getString("desc"), a.getString("extra1"), a.getString("callbackMethod"));
        } else if ("payExtend".equals(call)) {
            bridge.payExtend(activity, a.getString("gameObject"), a.getInt("payCode"), a.getString("productCode"),
                    a.getString("productName"), a.getString("desc"), a.getInt("price"), a.getString("consumptionParams"),
                    a.getString("consumptionOrderId"), a.getString("callbackMethod"));
        }
    }

    /** 游戏 Activity：像游戏那样调用 SDKLY，打印游戏收到的每个回调 */
    private void ly(String call, String args) throws Exception {
        // The SDKLY instance is shared across lines, so callbacks registered by an initSDK line
        // stay in place for later lines.
        SDKLY sdk = SDKLY.getInstance();
        if ("initSDK".equals(call)) {
            // Only the initSDK line registers these three callbacks. Events raised before such a
            // line reach no printer set up here.
            sdk.setUserCallBack(new GameUserCallBack() {
                public void loginSuccess(LoginResult result) {
                    print("ly game", "loginSuccess userId=" + result.getUserId() + " token=" + result.getToken());
                }

                public void loginFail() {
                    print("ly game", "loginFail");
                }

                public void initSuccess() {
                    print("ly game", "initSuccess");
                }

                public void initFail() {
                    print("ly game", "initFail");
                }

                public void gameDoLogout() {
                    print("ly game", "gameDoLogout");
                }

                public void exitGame() {
                    print("ly game", "exitGame");
                }
            });
            sdk.setGamePayCallBack(new GamePayCallBack() {
                public void paySuccess() {
                    print("ly game", "paySuccess");
                }

                public void payFail() {
                    print("ly game", "payFail");
                }

                public void payCancel() {
                    print("ly game", "payCancel");
                }

                public void payTransactionId(String transactionId) {
                    print("ly game", "payTransactionId " + transactionId);
                }
            });
            sdk.setAntiAddictionCallBack(new GameAntiAddictionCallBack() {
                public void notVerified() {
                    print("ly game", "notVerified");
                }

                public void VerifiedAdult() {
                    print("ly game", "VerifiedAdult");
                }

                public void VerifiedChild() {
                    print("ly game", "VerifiedChild");
                }
            });
            sdk.initSDK(activity);
        } else if ("login".equals(call)) {
            // login receives the raw argument text unparsed.
            sdk.login(activity, args);
        } else if ("switchAccount".equals(call)) {
            sdk.switchAccount(activity);
        } else if ("pay".equals(call)) {
            // The JSON must hold all six keys as strings; money stays a string and is not turned
            // into a number.
            JSONObject json = new JSONObject(args);
            PayParams params = new PayParams();
            params.setProductId(json.getString("productId"));
            params.setProductName(json.getString("productName"));
            params.setServerId(json.getString("serverId"));
            params.setRoleId(json.getString("roleId"));
            params.setOrderId(json.getString("orderId"));
            params.setMoney(json.getString("money"));
            sdk.pay(activity, params);
        } else if ("submitExtraData".equals(call) || "setData".equals(call)) {
            JSONObject json = new JSONObject(args);
            SubmitExtraDataParams params = new SubmitExtraDataParams();
            params.setServerId(json.getString("serverId"));
            params.setServerName(json.getString("serverName"));
            params.setRoleId(json.getString("roleId"));
            params.setRoleName(json.getString("roleName"));
            params.setRoleLevel(json.getString("roleLevel"));
            // submitType is the only number read; the other five values are strings.
            params.setSubmitType(json.getInt("submitType"));
            // setData and submitExtraData share the same parameter object and differ only in which
            // SDK method gets it.
            if ("setData".equals(call)) {
                sdk.setData(activity, params);
            } else {
                sdk.submitExtraData(activity, params);
            }
        } else if ("AntiAddiction".equals(call)) {
            sdk.AntiAddiction(activity);
        } else if ("setFloatVisible".equals(call)) {
            // parseBoolean gives true only for "true" in any letter case; any other text, empty
            // included, gives false.
            sdk.setFloatVisible(Boolean.parseBoolean(args));
        } else if ("onBackPressed".equals(call)) {
            sdk.onBackPressed();
        } else if ("exit".equals(call)) {
            sdk.exit(activity);
        } else if ("touch".equals(call)) {
            // 玩家点退出框上的按钮
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The arguments name an "id" resource, resolved through ResourceUtils and looked up in
            // the dialog most recently created under Robolectric.
            View button = dialog.findViewById(ResourceUtils.getResourceId(activity, "id", args));
            // A DOWN and an UP with the same timestamp at (0, 0) make one tap on the button.
            long now = SystemClock.uptimeMillis();
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            // After the tap, the dialog and Activity states show what the button did, for example
            // closing the dialog or finishing the Activity.
            print("ly game", "exit dialog showing=" + dialog.isShowing() + " activity finishing=" + activity.isFinishing());
        }
        // After any call other than touch, a latest dialog that is still showing is reported. An
        // exit dialog left open is therefore reported again after each following line until a
        // touch closes it.
        if (!"touch".equals(call) && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            print("ly game", "exit dialog shown");
        }
    }

    /** 打印替身收到的：LY 服务器的上报、模拟渠道收到的调用 */
    private static void drain() {
        // Each list is printed and then cleared, so the next line prints only entries recorded
        // after this point.
        for (String upload : SimulateServer.uploads) {
            print("ly server", upload);
        }
        SimulateServer.uploads.clear();
        for (String call : SimulateSDK.getInstance().received) {
            print("ly channel", call);
        }
        SimulateSDK.getInstance().received.clear();
        for (String call : SimulateChannel.received) {
            print("channel", call);
        }
        SimulateChannel.received.clear();
    }

    /** 库的调用方：每个功能调用一次 */
    private void quavizo(String call, String args) {
        // The arguments are split on single spaces; des, prefs and resource read two words and
        // fail with fewer.
        String[] a = args.split(" ");
        if ("platform".equals(call)) {
            // "jiuyao" picks JYGameSDKApi; any other text, empty included, picks BTGameSDKApi.
            // Both are used through ZqSDKApi.
            ZqSDKApi api = "jiuyao".equals(args) ? JYGameSDKApi.getInstance() : BTGameSDKApi.getInstance();
            // Line breaks in the kefu text become spaces so the answer stays on one output line.
            print("quavizo", api.getSDKTag() + " " + Arrays.toString(api.getPollingHttps()) + " pf=" + api.getPf(activity)
                    + " desKey=" + api.getDesKey() + " signKey=" + api.getSignKey() + " kefu=" + api.getKefuInfo().replace('\n', ' '));
        } else if ("cychannel".equals(call)) {
            print("quavizo", "cychannel=" + ApkChannelUtil.getCyChannel(activity));
        } else if ("des".equals(call)) {
            print("quavizo", DesCipher.encryptString(a[0], a[1]));
        } else if ("md5".equals(call)) {
            print("quavizo", HashUtils.md5Hex(args));
        } else if ("device".equals(call)) {
            print("quavizo", "installation=" + DeviceUtils.getInstallationId(activity) + " device=" + DeviceUtils.getDeviceId(activity));
        } else if ("prefs".equals(call)) {
            // Every prefs line writes into the same store named "example", so keys set by earlier
            // lines remain.
            PreferenceStore store = new PreferenceStore(activity, "example");
            store.putString(a[0], a[1]);
            print("quavizo", a[0] + "=" + store.getString(a[0]));
        } else if ("floatPermission".equals(call)) {
            print("quavizo", "floatPermission=" + PermissionUtils.hasFloatPermission(activity));
        } else if ("resource".equals(call)) {
            // The resolved resource id is printed in hex, for example 0x7f010000.
            print("quavizo", a[0] + "/" + a[1] + "=0x" + Integer.toHexString(ResourceUtils.getResourceId(activity, a[0], a[1])));
        } else if ("appInfo".equals(call)) {
            AppUtils.AppInfo info = AppUtils.getAppInfo(activity);
            print("quavizo", info.getName() + " " + info.getVersionName() + " installed(" + args + ")="
                    + AppUtils.isAppInstalled(activity, args));
            // After the splash Activity is started with "{}" and the given argument,
            // getNextStartedActivity shows the intent Robolectric recorded, or null if none was
            // started.
            AppUtils.startSplashActivity(activity, "{}", args);
            print("quavizo", "splash " + shadowOf(activity).getNextStartedActivity());
        } else if ("activities".equals(call)) {
            print("quavizo", new ActivityLogger(activity).getActivities());
        } else if ("display".equals(call)) {
            // The argument is parsed as a float dp value and printed with its pixel size and the
            // screen size in pixels.
            print("quavizo", args + "dp=" + DisplayUtil.dp2px(activity, Float.parseFloat(args)) + "px screen="
                    + DisplayUtil.getScreenWidth(activity) + "x" + DisplayUtil.getScreenHeight(activity));
        }
    }
}
