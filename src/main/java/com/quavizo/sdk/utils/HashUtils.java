/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.quavizo.sdk.utils;

import java.security.MessageDigest;

public class HashUtils {

    public static String md5Hex(String data) {
        // Any failure, including a null argument, is printed and leaves this empty string as the
        // result.
        String result = "";

        try {
            //create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            //Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                hexString.append( String.format("%02X", aMessageDigest));
            }
            result = hexString.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
