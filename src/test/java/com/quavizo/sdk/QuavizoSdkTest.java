package com.quavizo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.quavizo.sdk.platform.BTGameSDKApi;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class QuavizoSdkTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** 打一个带 META-INF 条目的 APK，并让应用的 sourceDir 指向它 */
    private void packApk(String... entries) throws Exception {
        // Each call writes a new file, so a later call replaces the earlier entries.
        File apk = tmp.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.closeEntry();
        for (String entry : entries) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        zip.close();
        // This changes the shared application's sourceDir, which getPf and getCyChannel read.
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
    }

    @Test
    public void platformsGiveTheirSettingsAndPfFromTheApk() throws Exception {
        ZqSDKApi bt = BTGameSDKApi.getInstance();
        ZqSDKApi jy = JYGameSDKApi.getInstance();
        assertEquals("BTGAME", bt.getSDKTag());
        assertEquals("jiuyao666", jy.getSDKTag());
        assertArrayEquals(PollingUrls.BTGAME_URLS, bt.getPollingHttps());
        assertArrayEquals(PollingUrls.JIUYAO_URLS, jy.getPollingHttps());
        assertEquals("YOUR_DES_KEY", bt.getDesKey());
        assertEquals("YOUR_SIGN_KEY", jy.getSignKey());
        assertTrue(bt.getKefuInfo().contains("客服电话"));
        assertEquals("", jy.getKefuInfo());
        // 没有 META-INF/pf 条目时的默认值
        assertEquals("btgamev8", bt.getPf(app));
        assertEquals("m_v1", jy.getPf(app));

        // The pf is the entry name after "META-INF/pf_", here "gdt_v2", and both platforms read
        // the same entry.
        packApk("META-INF/pf_gdt_v2");
        assertEquals("gdt_v2", bt.getPf(app));
        assertEquals("gdt_v2", jy.getPf(app));
    }

    @Test
    public void cyChannelComesFromTheApkOrIsEmpty() throws Exception {
        packApk("META-INF/other");
        assertEquals("", ApkChannelUtil.getCyChannel(app));
        // The channel is the entry name after "META-INF/cychannel_".
        packApk("META-INF/cychannel_10086");
        assertEquals("10086", ApkChannelUtil.getCyChannel(app));
        // A missing APK gives an empty string, not an exception.
        app.getApplicationInfo().sourceDir = new File(tmp.getRoot(), "missing.apk").getPath();
        assertEquals("", ApkChannelUtil.getCyChannel(app));
    }

    @Test
    public void desEncryptsWithCbcAndBase64() throws Exception {
        // An 8-byte key, the size a DES key needs.
        String key = "k3y!2024";
        String encrypted = DesCipher.encryptString(key, "充值 100");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The same key bytes serve as both the DES key and the CBC IV.
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())),
                new IvParameterSpec(key.getBytes()));
        assertEquals("充值 100", new String(cipher.doFinal(Base64.getDecoder().decode(encrypted))));
        // 不足 8 字节的密钥加密失败，返回空字符串
        assertEquals("", DesCipher.encryptString("short", "data"));
    }

    @Test
    public void md5HexIsLowerCaseHex() {
        // MD5 as 32 lowercase hex chars.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5Hex("abc"));
    }

    @Test
    public void installationIdIsKeptInItsFileAndDeviceIdHashesTheAndroidId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String id = DeviceUtils.getInstallationId(app);
        // The id is kept in the files dir under "INSTALLATION", so a second call reads back the
        // same value.
        assertEquals(new String(Files.readAllBytes(new File(app.getFilesDir(), "INSTALLATION").toPath())), id);
        assertEquals(id, DeviceUtils.getInstallationId(app));
        // The device id is the MD5 of ANDROID_ID followed by Build.SERIAL.
        assertEquals(HashUtils.md5Hex("a1b2c3" + android.os.Build.SERIAL), DeviceUtils.getDeviceId(app));
    }

    @Test
    public void preferenceStoreKeepsStrings() {
        PreferenceStore store = new PreferenceStore(app, "zq");
        assertEquals(null, store.getString("uid"));
        assertEquals("none", store.getStringOrDefault("uid", "none"));
        store.putString("uid", "42");
        // A new store with the same name sees the value, so it is persisted and not only held in
        // memory.
        assertEquals("42", new PreferenceStore(app, "zq").getString("uid"));
    }

    @Test
    public void floatPermissionFollowsOverlaySetting() {
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(PermissionUtils.hasFloatPermission(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionUtils.hasFloatPermission(app));
    }

    @Test
    public void resourceIdsAreFoundByName() {
        assertEquals(org.cocos2dx.lua.R.string.app_name,
                ResourceUtils.getResourceId(app, "string", "app_name"));
        // An unknown name gives 0.
        assertEquals(0, ResourceUtils.getResourceId(app, "string", "no_such_name"));
    }

    @Test
    public void appUtilsDescribeAndLaunch() {
        AppUtils.AppInfo info = AppUtils.getAppInfo(app);
        assertEquals("WTGame", info.getName());
        assertEquals("1.0", info.getVersionName());
        assertFalse(AppUtils.isAppInstalled(app, "com.example.absent"));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startSplashActivity(game, "{\"a\":1}", "com.quavizo.app");
        Intent started = shadowOf(game).getNextStartedActivity();
        // The class name is the given package plus ".core.view.splash.SplashActivity".
        assertEquals("com.quavizo.app.core.view.splash.SplashActivity", started.getComponent().getClassName());
        assertEquals("{\"a\":1}", started.getStringExtra("json"));
        assertEquals(app.getPackageName(), started.getStringExtra("SDKPackageName"));
        assertTrue(started.getBooleanExtra("isFromSDK", false));
    }

    @Test
    public void activityLoggerListsTheManifestActivities() {
        List<ActivityInfo> activities = new ActivityLogger(app).getActivities();
        assertEquals(1, activities.size());
        assertEquals("org.cocos2dx.lua.AppActivity", activities.get(0).name);
    }

    @Test
    public void displayUtilConvertsDpAndReadsTheScreen() {
        Context context = app;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds half up: at density 1.5, 10dp gives 15.5, and (int) of that is 15.
        assertEquals((int) (10 * metrics.density + 0.5f), DisplayUtil.dp2px(context, 10));
        // Ensures the equality below is not just 0 == 0.
        assertNotEquals(0, DisplayUtil.getScreenWidth(context));
        assertEquals(metrics.widthPixels, DisplayUtil.getScreenWidth(context));
        assertEquals(metrics.heightPixels, DisplayUtil.getScreenHeight(context));
    }
}
