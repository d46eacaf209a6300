/*
 * Loads the channel implementation named in the application meta-data by reflection and bridges it
 * to the game. The static getters hand out that one channel instance for lifecycle, login and pay
 * use. The channel's login events come back through the listener methods here, which add the
 * packaged channel id to build an SFOnlineUser before passing results on. The game's login
 * listener must be set before the channel reports any login event. An activity is held only after
 * attachActivity is called.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.ly.integrate.util.DeviceUtil;

/**
 * 与打包时的渠道 SDK 的接口：渠道类名写在 AndroidManifest 的 meta-data com.belsanex.channel 里。
 * 渠道的登录结果经这里变成 SFOnlineUser 交给游戏的 SFOnlineLoginListener。
 */
public final class ChannelSdk implements ChannelUserListener {

	/** 渠道 SDK 要实现的接口 */
	public interface Channel {
		/** @return true 表示渠道自己回调初始化结果 */
		boolean init(Context context, SFOnlineInitListener listener);

		void onCreate(Activity activity);

		void onPause(Activity activity);

		void onResume(Activity activity);

		void onStop(Activity activity);

		void onRestart(Activity activity);

		void onDestroy(Activity activity);

		void onNewIntent(Intent intent);

		void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

		void onConfigurationChanged(Activity activity, Configuration newConfig);

		void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
				int[] grantResults);

		void setUserListener(Activity activity, ChannelUserListener listener);

		void login(Activity activity, Object customParams);

		void logout(Activity activity, Object customParams);

		/** 按 payInfo.order 计费，结果交给 payInfo.payCallback */
		void pay(Context context, PayInfo payInfo);

		/** @return false 表示渠道没有退出界面 */
		boolean exit(Activity activity, SFOnlineExitListener listener);

		void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
				String zoneName);

		void setData(Context context, String key, String value);
	}

	final String logTag = "SFOnlineSDK";
	private final Channel channel;
	private final Context context;
	private Activity activity;
	/**
	 * Set from elsewhere in this package, and each listener method below uses it without a null
	 * check.
	 */
	SFOnlineLoginListener loginListener;

	/**
	 * Keeps the application context rather than the one passed in. It throws if the meta-data key
	 * is absent, the class cannot be loaded, it has no accessible no-argument constructor, or it
	 * does not implement Channel.
	 */
	ChannelSdk(Context context) throws Exception {
		this.context = context.getApplicationContext();
		String className = DeviceUtil.getMetaData(context, "com.belsanex.channel");
		this.channel = (Channel) Class.forName(className).newInstance();
	}

	/**
	 * Returns the channel's own answer: true means the channel itself will call the listener with
	 * the init result.
	 */
	boolean initChannel(Context context, SFOnlineInitListener listener) {
		return channel.init(context, listener);
	}

	/**
	 * The activity stays null until this is called, and getActivity returns whichever one was
	 * attached last.
	 */
	void attachActivity(Activity activity) {
		this.activity = activity;
	}

	Activity getActivity() {
		return activity;
	}

	/**
	 * Each of the three getters returns the same loaded channel, so lifecycle, login and pay calls
	 * all reach one implementation.
	 */
	static Channel getLifecycleSdk(ChannelSdk sdk, Activity activity) {
		return sdk.channel;
	}

	static Channel getLoginSdk(ChannelSdk sdk, Activity activity) {
		return sdk.channel;
	}

	static Channel getPaySdk(ChannelSdk sdk, Context context) {
		return sdk.channel;
	}

	@Override
	public void onLoginSuccess(String channelUserId, String token, Object customParams) {
		// Combines the channel's user id and token with the channel id read from meta-data at the
		// moment of login. This throws NullPointerException if loginListener was never set.
		loginListener.onLoginSuccess(new SFOnlineUser(IUtils.getChannelId(context), channelUserId, token),
				customParams);
	}

	@Override
	public void onLoginFailed(String reason, Object customParams) {
		// Failure and logout pass through with their custom parameters and no change.
		loginListener.onLoginFailed(reason, customParams);
	}

	@Override
	public void onLogout(Object customParams) {
		loginListener.onLogout(customParams);
	}
}
