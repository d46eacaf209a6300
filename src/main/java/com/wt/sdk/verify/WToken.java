package com.wt.sdk.verify;

/**
 * 登录验证的令牌
 */
public class WToken {
}
