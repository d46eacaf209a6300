/*
 * Holds the SDK version constant, stored as a byte array rather than a string literal.
 */
package com.belsanex.cn.ganga.base;

public final class SFChannelConst {
	/** SDK 版本 "2.0.1" */
	public static final byte[] VERSION = new byte[] {50, 46, 48, 46, 49};
}
