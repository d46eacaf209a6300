/*
 * Supplies a second platform's fixed settings by overriding the same superclass hooks, with its
 * own tag, PollingUrls list and key strings. One lazily created instance comes from getInstance,
 * built with the same double-checked locking on a volatile field.
 */
package com.quavizo.sdk.platform;

import android.content.Context;

import com.quavizo.sdk.PollingUrls;
import com.quavizo.sdk.utils.ApkChannelUtil;

/**
 * JYGame SDKApi
 */
public class JYGameSDKApi extends ZqSDKApi {
    private static volatile JYGameSDKApi instance;

    public static JYGameSDKApi getInstance() {
        if (instance == null) {
            synchronized (JYGameSDKApi.class) {
                if (instance == null) {
                    instance = new JYGameSDKApi();
                }
            }
        }
        return instance;
    }

    private JYGameSDKApi() {

    }

    @Override
    public String getSDKTag() {
        return "jiuyao666";
    }

    @Override
    public String[] getPollingHttps() {
        return PollingUrls.JIUYAO_URLS;
    }

    @Override
    public String getPf(Context context) {
        // Reads pf through getPfVersion, whose fallback is "m_v1", rather than getPfChannel, whose
        // fallback is "btgamev8".
        return ApkChannelUtil.getPfVersion(context);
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
        // An empty string, so no kefu text is supplied for this platform.
        return "";
    }
}
