/*
 * Single-method callback passed to WTUserAdapter.exit.
 */
package com.wt.sdk.interfaces;

public interface ExitIAPListener {
	/** 确认退出 */
	void onFinish();
}
