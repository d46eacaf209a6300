/*
 * Reversible byte transform for order packets, plus a helper that writes bytes to a file.
 */
package com.belsanex.cn.ganga.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 订单报文的加解密和文件写入
 */
public final class CryptoUtil {

	/**
	 * 用 key 和版本号 version 加密；decrypt 用同样的版本号还原
	 */
	public static byte[] encrypt(byte[] data, int version, byte[] key) {
		return xor(data, version, key);
	}

	/**
	 * This only reverses encrypt when encrypt was given the same key that Utils.getCryptoKey
	 * returns, and the same version.
	 */
	public static byte[] decrypt(byte[] data, int version) {
		return xor(data, version, Utils.getCryptoKey());
	}

	// 异或是自反的：同一个 key、version 再做一次就还原
	private static byte[] xor(byte[] data, int version, byte[] key) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// Each output byte mixes the input byte, the key byte cycling by position, and the low
			// byte of version*31+i. For example, version 1 at i 2 gives 33, and version 0 at i 300
			// gives 300, whose low byte is 44. The key must be non-empty whenever data is
			// non-empty, or the modulo throws.
			out[i] = (byte) (data[i] ^ key[i % key.length] ^ (version * 31 + i));
		}
		return out;
	}

	public static void writeToFile(byte[] data, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			// Closing in finally releases the file even when the write throws.
			out.close();
		}
	}
}
