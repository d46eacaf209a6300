/*
 * Abstract user-plugin contract covering login, logout, switching login, submitting role data,
 * exit with a listener callback, and asking whether a named method is supported.
 */
package com.wt.sdk;

import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * 用户插件的基类，插件类名写在 SDK 配置的 WT_UserPlugin 里
 */
public abstract class WTUserAdapter {

	public abstract void exit(ExitIAPListener exitIAPListener);

	public abstract boolean isSupportMethod(String methodName);

	public abstract void login();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData userExtraData);

	public abstract void switchLogin();
}
