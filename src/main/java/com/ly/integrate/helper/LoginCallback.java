/*
 * Handles the server's reply to the login request that UserManager.login posts. A reply with code
 * 200 stores the returned token and user id in the UserManager singleton and reports success
 * through SDKHelper. Any other code, a parse error or a network fault reports failure.
 */
package com.ly.integrate.helper;

import com.ly.achive.SimulateSDK;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.network.HttpConnectionUtil;
import sdk.bridge.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements HttpConnectionUtil.HttpConnectionCallback {

	final UserManager userManager;

	LoginCallback(UserManager manager) {
		userManager = manager;
	}

	@Override
	public final void onComplete(String result, Object extra) {
		LogUtil.e(result);
		try {
			JSONObject jsonObj = new JSONObject(result);
			if (jsonObj.getInt("code") == 200) {
				final String userId = jsonObj.getJSONObject("data").getString(
						"userId");
				final String token = jsonObj.getJSONObject("data").getString(
						"token");
				UserManager.getInstance().setToken(token);
				UserManager.getInstance().setUserId(userId);

				LoginResult loginResult = UserManager.createLoginResult(token, userId);
				// When SimulateSDK flags the login as failed or cancelled, neither success nor
				// failure is reported here.
				if(!SimulateSDK.getInstance().isLoginFailOrCancel()){
					SDKHelper.loginSuccess(loginResult);
				}
			} else {
				SDKHelper.loginFail();
			}
		} catch (JSONException e) {
			SDKHelper.loginFail();
		}
	}

	@Override
	public final void onFault() {
		System.out.println("fail ...");
		SDKHelper.loginFail();
	}
}
