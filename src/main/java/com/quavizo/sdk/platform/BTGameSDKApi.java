/*
 * Supplies one platform's fixed settings by overriding its superclass: a tag string, the polling
 * URL list from PollingUrls, a pf value read from the APK by ApkChannelUtil.getPfChannel, two key
 * strings and a multi-line kefu text. One lazily created instance is reached through getInstance.
 */
package com.quavizo.sdk.platform;

import android.content.Context;

import com.quavizo.sdk.PollingUrls;
import com.quavizo.sdk.utils.ApkChannelUtil;

/**
 * BTGame SDKApi
 */
public class BTGameSDKApi extends ZqSDKApi {
    private static volatile BTGameSDKApi instance;

    /**
     * The volatile field lets the unsynchronized first check skip the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static BTGameSDKApi getInstance() {
        if (instance == null) {
            synchronized (BTGameSDKApi.class) {
                if (instance == null) {
                    instance = new BTGameSDKApi();
                }
            }
        }
        return instance;
    }

    private BTGameSDKApi() {

    }

    @Override
    public String getSDKTag() {
        return "BTGAME";
    }

    @Override
    public String[] getPollingHttps() {
        return PollingUrls.BTGAME_URLS;
    }

    @Override
    public String getPf(Context context) {
        // When the APK has no META-INF/pf entry holding an underscore, getPfChannel returns
        // "btgamev8".
        return ApkChannelUtil.getPfChannel(context);
    }

    @Override
    public String getDesKey() {
        return "YOUR_DES_KEY";
    }

    @Override
    public String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    @Override
    public String getKefuInfo() {
        String serviceInfo = "客服-小安：1000000001\n" +
                "官方玩家群：100000001\n" +
                "客服电话：000-00000000";
        return serviceInfo;
    }
}
