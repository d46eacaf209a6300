/*
 * Handles the server's reply to the order request sent by SDKLY.pay. A reply with code 200 writes
 * the returned transactionId and oExInfo into the same PayParams, reports the id to the game, then
 * posts PayRunnable to start the platform payment. Parse errors and transport faults both report
 * payFail.
 */
package com.ly.integrate.api;

import android.util.Log;

import com.ly.integrate.bean.PayParams;
import com.ly.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayHttpCallback implements HttpConnectionUtil.HttpConnectionCallback {
    final SDKLY sdk;
    private final PayParams params;

    PayHttpCallback(SDKLY sdk, PayParams params) {
        this.sdk = sdk;
        this.params = params;
    }

    public final void onComplete(String response, Object object) {
        int code = 0;
        String message = "";

        try {
            JSONObject jSONObject = new JSONObject(response);
            // getInt and getString throw JSONException when a key is missing, so a reply lacking
            // code, error_msg, data.transactionId or data.oExInfo goes to the catch and reports
            // payFail.
            code = jSONObject.getInt("code");
            message = jSONObject.getString("error_msg");
            String transactionId = jSONObject.getJSONObject("data").getString("transactionId");
            String oExInfo = jSONObject.getJSONObject("data").getString("oExInfo");
            if (code == 200) {
                // The server's transactionId replaces the game order id in params, so the platform
                // payment runs with the server-side id.
                params.setOrderId(transactionId);
                params.setoExInfo(oExInfo);
                SDKLY.listenerManager.getPayCallBack().payTransactionId(transactionId);
                sdk.context.runOnUiThread(new PayRunnable(this, params));
            }
        } catch (JSONException e) {
            // If parsing failed before they were read, code and message still hold their defaults,
            // 0 and the empty string.
            Log.e("SDKLY", "error order-->code:" + code + " message:" + message);
            SDKLY.listenerManager.getPayCallBack().payFail();
        }
    }

    /**
     * Called on a transport-level failure; the game receives the same payFail as on a bad reply.
     */
    public final void onFault() {
        Log.e("SDKLY", "order in client error");
        SDKLY.listenerManager.getPayCallBack().payFail();
    }
}
