/*
 * Forwards the channel SDK's exit outcome to a Unity game object as a JSON string from
 * UnityPayBridge.buildResult, using the object and method names fixed at construction.
 */
package com.belsanex.cn.ganga.task;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.unity3d.player.UnityPlayer;

final class ExitListener implements SFOnlineExitListener {
	private final String gameObject;
	private final String callbackMethod;

	ExitListener(final UnityPayBridge unityPayBridge, final String gameObject,
			final String callbackMethod) {
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
	}

	@Override
	public void onSDKExit(boolean isProvideExitUI) {
		// Result "0", with data "true" or "false" copied from isProvideExitUI.
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, UnityPayBridge.buildResult("0", isProvideExitUI ? "true" : "false"));
	}

	@Override
	public void onNoExiterProvide() {
		// Result "1" with empty data, so Unity can tell this case apart from onSDKExit.
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, UnityPayBridge.buildResult("1", ""));
	}
}
