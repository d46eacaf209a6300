/*
 * Encrypts bytes or text with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text. encryptString wraps encryptBytes and turns any failure into an empty result.
 */
package com.quavizo.sdk.utils.crypto;

import android.annotation.SuppressLint;

import com.quavizo.sdk.utils.Base64Encoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    /**
     * 将字符串用DES加密后编码，返回字符串，失败时返回空字符串
     */
    public static String encryptString(String key, String myString) {
        String result = "";
        try {
            // getBytes() uses the platform default charset, so the same text can give different
            // ciphertext on devices with different defaults.
            result = encryptBytes(key, myString.getBytes());
        } catch (Exception err) {
            err.printStackTrace();
        }
        return result;
    }

    ///
    /// 对字节数组用DES加密并编码为字符串
    ///
    @SuppressLint("TrulyRandom")
	public static String encryptBytes(String key, byte[] btBuffer) throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            // using DES in CBC mode
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            // The IV is built from the same key bytes, so the key must encode to exactly 8 bytes,
            // the DES block size, or init throws.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptedData = cipher.doFinal(btBuffer);

            return Base64Encoder.encode(encryptedData);
        } catch (Exception err) {
            // Any JCE failure is rethrown wrapped, so callers see a plain Exception with the
            // original as its cause.
            throw new Exception(err);
        }
    }

}
