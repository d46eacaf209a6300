/*
 * Lazily created singleton that connects Unity calls to SFOnlineHelper's exit, charge, pay and
 * payExtend, and sends each pay result back to Unity with UnitySendMessage as a JSON string with
 * "result" and "data" keys. Each entry method stores the target game object and method name first.
 * The listener callbacks use whichever pair was stored last, so when calls overlap with different
 * targets, the results go to the later target.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public final class UnityPayBridge implements SFOnlinePayResultListener {
	private String gameObject;
	private String callbackMethod;
	private static UnityPayBridge instance = null;

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static UnityPayBridge getInstance() {
		if (instance == null) {
			instance = new UnityPayBridge();
		}
		return instance;
	}

	public void exit(final Activity activity, final String gameObject, final String callbackMethod) {
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
		// The stored names are not used by the exit result, which goes through ExitListener with
		// its own copy of the names.
		SFOnlineHelper.exit(activity, new ExitListener(this, gameObject, callbackMethod));
	}

	public void charge(final Context context, final String gameObject,
	                   final String productName, final int unitPrice, final int count,
	                   final String extraInfo, final String callbackUrl, final String callbackMethod) {
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
		// Passes this bridge as the result listener, so onSuccess, onFailed and onOderNo reach the
		// target stored just above.
		SFOnlineHelper.charge(context, productName, unitPrice, count, extraInfo, callbackUrl, this);
	}

	public void pay(final Context context, final String gameObject,
	                final int payCode, final String productCode, final int price, final String desc,
	                final String extra1, final String callbackMethod) {
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
		SFOnlineHelper.pay(context, payCode, productCode, price, desc, extra1, this);
	}
	
	public void payExtend(final Context context, final String gameObject,
            final int payCode, final String productCode,  final String productName, final String desc,
            final int price , final String consumptionParams,
            final String consumptionOrderId, final String callbackMethod) {
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
		SFOnlineHelper.payExtend(context, 
        		payCode,
        		productCode,
        		productName,
        		desc,
        		price,
                consumptionParams,
                consumptionOrderId,
                this);
	}

	@Override
	public void onFailed(String reason) {
		// Result codes sent to Unity: "0" success with the order id, "1" failure with the reason,
		// "2" carries an order number.
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, UnityPayBridge.buildResult("1", reason));
	}

	@Override
	public void onSuccess(String orderId) {
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, UnityPayBridge.buildResult("0", orderId));
	}

	@Override
	public void onOderNo(String orderNo) {
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, UnityPayBridge.buildResult("2", orderNo));
	}
	
	/**
	 * A failed put is only printed, and the object is still serialised. For example,
	 * buildResult("0", "A1") yields an object with result "0" and data "A1". Because org.json's
	 * put drops a key whose value is null, a null data gives an object with only "result".
	 */
	public static String buildResult(String result, String data) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("result", result);
			obj.put("data", data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return obj.toString();
	}

}
