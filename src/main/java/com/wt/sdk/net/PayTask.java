/*
 * Builds the order request for the pay path: the app and channel IDs from the SDK config plus the
 * purchase fields of one PayParam.
 */
package com.wt.sdk.net;

import android.app.Activity;

import com.wt.sdk.PayParam;
import com.wt.sdk.SDKParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 向 WT 服务器申请订单号
 */
public class PayTask extends HttpTask {

	private final PayParam payParam;

	/**
	 * The activity is not used; the PayParam reference is kept, not copied.
	 */
	public PayTask(Activity activity, PayParam payParam) {
		this.payParam = payParam;
	}

	@Override
	String path() {
		return "pay";
	}

	@Override
	Map<String, Object> params(SDKParams sdkParams) {
		// The six payParam getters run only when execute calls params, so changes made to payParam
		// before execute are the ones sent.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appID", sdkParams.getString("WT_AppID"));
		params.put("channelID", sdkParams.getString("WT_ChannelID"));
		params.put("productID", payParam.getProductId());
		params.put("productName", payParam.getProductName());
		params.put("money", payParam.getMoney());
		params.put("roleID", payParam.getRoleId());
		params.put("serverID", payParam.getServerId());
		params.put("extension", payParam.getExtension());
		return params;
	}
}
