/*
 * Holds two polling address strings for each of two platforms as public static arrays.
 */
package com.quavizo.sdk;

/**
 * 各平台的轮询地址（真实地址不在代码中，打包时替换）
 */
public class PollingUrls {

    public static final String[] BTGAME_URLS = {
            "YOUR_BTGAME_POLLING_URL_1",
            "YOUR_BTGAME_POLLING_URL_2"
    };

    public static final String[] JIUYAO_URLS = {
            "YOUR_JIUYAO_POLLING_URL_1",
            "YOUR_JIUYAO_POLLING_URL_2"
    };
}
