/*
 * Forwards host calls to a ChannelSdk created by onCreate. Most of that work goes through runOnUi
 * as a task object, so channel code runs on the main thread. onCreate must succeed before the
 * other methods are called, because each one reads the channel field. setLoginListener,
 * setRoleData, setData and onDestroy call the channel directly on the caller's thread. pay first
 * creates an order and hands billing to the channel only after that succeeds.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/**
 * 在 UI 线程上执行各个任务
 */
public final class SdkWrapper {
	/**
	 * Set only by a successful onCreate; a failed construction leaves the previous value, which is
	 * null before the first success.
	 */
	ChannelSdk channel;

	private void runOnUi(Runnable task) {
		// On the main thread the task runs before this method returns. From any other thread it is
		// posted and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}

	public void onCreate(Activity activity, SFOnlineInitListener listener) {
		try {
			channel = new ChannelSdk(activity);
		} catch (Exception e) {
			Log.e("SFOnlineSDK", "渠道SDK创建失败：" + e.toString());
			listener.onResponse("fail", e.toString());
			return;
		}
		runOnUi(new InitTask(channel, activity, listener));
	}

	public void setLoginListener(SFOnlineLoginListener listener) {
		channel.loginListener = listener;
	}

	public void login(Activity activity, Object customParams) {
		// LoginTask gets this wrapper rather than the channel.
		runOnUi(new LoginTask(this, activity, customParams));
	}

	public void logout(Activity activity, Object customParams) {
		runOnUi(new LogoutTask(channel, activity, customParams));
	}

	/**
	 * 先创建订单，成功后交给渠道计费
	 */
	public void pay(final Context context, final PayInfo payInfo, final String consumptionParams,
			final String consumptionOrderId) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				new OrderPayer().startPay(context, new DoAfter() {
					@Override
					public void afterFailed(String reason, Exception e) {
						// An order failure goes only to the pay callback, with its reason, and the
						// channel is never asked to bill.
						payInfo.payCallback.onFailed(reason);
					}

					@Override
					public void afterSuccess(SFOrder order) {
						// The created order is stored on payInfo before PayTask runs, and runOnUi
						// keeps PayTask on the main thread whichever thread afterSuccess is called
						// on.
						payInfo.order = order;
						runOnUi(new PayTask(channel, context, payInfo));
					}
				}, payInfo, consumptionParams, consumptionOrderId, null);
			}
		});
	}

	public void exit(final Activity activity, final SFOnlineExitListener listener) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				// If the channel's exit returns false, the listener's onNoExiterProvide is called
				// instead.
				if (!ChannelSdk.getLifecycleSdk(channel, activity).exit(activity, listener)) {
					listener.onNoExiterProvide();
				}
			}
		});
	}

	public void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {
		// The channel's own Activity picks the login SDK; the context passed in is only handed on
		// to setRoleData.
		ChannelSdk.getLoginSdk(channel, channel.getActivity()).setRoleData(context, roleId, roleName, roleLevel,
				zoneId, zoneName);
	}

	public void setData(Context context, String key, String value) {
		ChannelSdk.getLoginSdk(channel, channel.getActivity()).setData(context, key, value);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		runOnUi(new ActivityResultTask(channel, activity, requestCode, resultCode, data));
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		runOnUi(new ConfigChangeTask(channel, activity, newConfig));
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		runOnUi(new PermissionResultTask(channel, activity, requestCode, permissions, grantResults));
	}

	public void onDestroy(Activity activity) {
		ChannelSdk.getLifecycleSdk(channel, activity).onDestroy(activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		runOnUi(new NewIntentTask(channel, activity, intent));
	}

	public void onPause(Activity activity) {
		runOnUi(new PauseTask(channel, activity));
	}

	public void onRestart(Activity activity) {
		runOnUi(new RestartTask(channel, activity));
	}

	public void onResume(Activity activity) {
		runOnUi(new ResumeTask(channel, activity));
	}

	public void onStop(Activity activity) {
		runOnUi(new StopTask(channel, activity));
	}
}
