/*
 * Lazily created singleton that loads a properties file from assets once, then creates channel
 * components. For each key it looks up a class name and calls that class's single-Activity
 * constructor. getSDKConfigData must run before initComponent, which reads the loaded config, and
 * init supplies the activity given to each component. Without init the constructor receives null.
 */
package com.ly.integrate;

import android.app.Activity;
import android.util.Log;

import com.ly.integrate.bean.SDKConfigData;

import java.io.InputStream;
import java.util.Properties;

/**
 * 组件工厂：读取 assets 中的 SDK 配置，按配置创建渠道的用户、支付组件
 */
public class ComponentFactory {

    private static final String TAG = "ComponentFactory";
    /** assets 中的 SDK 配置文件 */
    private static final String CONFIG_FILE = "ly_sdk_config.properties";

    private static ComponentFactory instance;
    private Activity context;
    private SDKConfigData configData;

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * 读取 SDK 配置参数
     */
    public SDKConfigData getSDKConfigData(Activity activity) {
        // Loaded only once; later calls return the cached data even when given a different
        // activity.
        if (configData == null) {
            Properties properties = new Properties();
            try {
                InputStream in = activity.getAssets().open(CONFIG_FILE);
                properties.load(in);
                in.close();
            } catch (Exception e) {
                // A missing or unreadable file is only logged, and SDKConfigData is still built
                // from properties that may be empty or partly filled.
                Log.e(TAG, "读取SDK配置失败：" + e.toString());
            }
            configData = new SDKConfigData(properties);
        }
        return configData;
    }

    public void init(Activity activity) {
        this.context = activity;
    }

    /**
     * 创建配置中 key 对应的渠道组件
     */
    public Object initComponent(String key) {
        // This lookup sits outside the try, so it throws NullPointerException if getSDKConfigData
        // has not run yet.
        String className = configData.getValue(key);
        try {
            return Class.forName(className).getConstructor(Activity.class).newInstance(context);
        } catch (Exception e) {
            // An unknown or null class name, a missing Activity constructor, or a failing
            // constructor all yield null after logging, so callers must check the result.
            Log.e(TAG, "创建组件失败：" + key + "=" + className + " " + e.toString());
            return null;
        }
    }
}
