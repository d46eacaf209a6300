/*
 * Callbacks the game implements to learn about initialization, login results, logout and
 * channel-requested exit.
 */
package com.ly.integrate.callback;

import com.ly.integrate.bean.LoginResult;

public interface GameUserCallBack 
{
	/** 登录成功 , */
	void loginSuccess(LoginResult result);
	
	/** 登录失败 */
	void loginFail();

	/** 初始化成功 */
	void initSuccess();
	
	/** 初始化失败 */
	void initFail();
	
	/** 游戏退出 **/
	void gameDoLogout();
	
	/** 渠道调用退出游戏 **/
	void exitGame();
}
