/*
 * Exit callback with one path for each case: the channel shows its own exit screen, or it does
 * not.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	/** 渠道有退出界面时的结果 */
	void onSDKExit(boolean isExit);

	/** 渠道没有退出界面，由游戏自己处理 */
	void onNoExiterProvide();
}
