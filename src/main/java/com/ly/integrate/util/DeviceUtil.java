/*
 * Static lookups of device and app details through Android system services and the package
 * manager: Wi-Fi MAC address, Android id, version name and manifest meta-data. When the package
 * manager reports the package as not found, the result is an empty string or null instead of an
 * exception.
 */
package com.ly.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 设备与应用信息（设备号见 com.quavizo.sdk.utils.DeviceUtils.getDeviceId）
 */
public class DeviceUtil {

    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Empty string when the Wi-Fi service or connection info is missing. Otherwise it is
        // whatever the platform returns, and newer Android versions return a fixed placeholder
        // there.
        return info == null ? "" : info.getMacAddress();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 客户端版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The version name falls back to an empty string, not null.
            return "";
        }
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时为 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Any value type becomes text through String.valueOf, so an integer meta-data value
            // such as 1001 comes back as the string 1001. A missing bundle or key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
