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
		String result;
		result = UnityPayBridge.buildResult("0", isProvideExitUI ? "true"
				: "false");
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, result);
	}

	@Override
	public void onNoExiterProvide() {
		String result;
		result = UnityPayBridge.buildResult("1", "");
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, result);
	}
}
