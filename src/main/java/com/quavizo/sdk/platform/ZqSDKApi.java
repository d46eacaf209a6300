/*
 * Abstract contract each platform API implements, returning its tag, polling addresses, a
 * context-dependent pf value, two key strings and getKefuInfo text.
 */
package com.quavizo.sdk.platform;

import android.content.Context;

/**
 * 各平台SDKApi的基类
 */
public abstract class ZqSDKApi {

    public abstract String getSDKTag();

    public abstract String[] getPollingHttps();

    public abstract String getPf(Context context);

    public abstract String getDesKey();

    public abstract String getSignKey();

    public abstract String getKefuInfo();
}
