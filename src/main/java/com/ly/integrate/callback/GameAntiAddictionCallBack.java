package com.ly.integrate.callback;

public interface GameAntiAddictionCallBack 
{
	
	/**
	 * 未通过实名制验证
	 */
	void notVerified();
	
	/**
	 * 已通过实名制验证 （成人）
	 */
	void VerifiedAdult();
	
	/**
	 * 已通过实名制验证 （小孩）
	 */
	void VerifiedChild();
}
