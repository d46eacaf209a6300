package com.ly.integrate.callback;

public interface GamePayCallBack 
{
	/** 支付成功 , */
	void paySuccess();
	
	/** 支付失败 , */
	void payFail();
	
	/** 支付取消 , */
	void payCancel();
	
	/**
	 * 支付渠道返回的流水号 
	 * @param transactionId 支付流水号
	 */
	void payTransactionId(String transactionId);
	
}
