package com.wt.sdk;

/**
 * 支付结果
 */
public class PayResult {
}
