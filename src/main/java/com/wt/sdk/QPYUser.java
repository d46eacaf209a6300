/*
 * Adapts the user-account interface to QPYSDK: construction initializes that SDK with the host
 * activity and WTSDK parameters, and each login, logout, switch-login, exit and extra-data call is
 * forwarded to the QPYSDK singleton.
 */
package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

import com.wt.sdk.interfaces.ExitIAPListener;

public class QPYUser extends WTUserAdapter {

    private String TAG = "QPYUser";

    private Activity activity;

    /**
     * SDK initialization runs inside the constructor, so it happens before any forwarded call can
     * be made through this instance.
     */
    public QPYUser(Activity activity) {
        this.activity = activity;
        Log.e(TAG, "-------------initSDK");
        QPYSDK.getInstance().initSDK(this.activity, WTSDK.getInstance().getSDKParams());
    }

    @Override
    public void exit(final ExitIAPListener exitIAPListener) {
        Log.e(TAG, "-------------exit");
        // The listener is passed through unchanged, so the exit result is reported by QPYSDK, not
        // here.
        QPYSDK.getInstance().exit(exitIAPListener);
    }

    @Override
    public boolean isSupportMethod(String string) {
        // Returns false for every method name, including null, without looking at the argument.
        return false;
    }

    @Override
    public void login() {
        Log.e(TAG, "-------------loginSDK");
        QPYSDK.getInstance().login();
    }

    @Override
    public void logout() {
        Log.e(TAG, "-------------logout");
        QPYSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        Log.e(TAG, "-------------submitExtraData");
        QPYSDK.getInstance().submitExtendData(userExtraData);
    }

    @Override
    public void switchLogin() {
        Log.e(TAG, "-------------switchLogin");
        QPYSDK.getInstance().switchLogin();
    }

    private void doSplash() {
        Log.e(TAG, "-------------doSplash");
        QPYSDK.getInstance().splash();
    }
}
