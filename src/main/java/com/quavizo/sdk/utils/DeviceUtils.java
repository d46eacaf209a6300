/*
 * Provides two device identifiers. getInstallationId keeps a random UUID in a file named
 * INSTALLATION under the app's files directory, creates it on the first call and caches the text
 * it reads in a static field, so later calls skip disk access. getDeviceId hashes Settings
 * ANDROID_ID concatenated with Build.SERIAL into lowercase MD5 hex.
 */
package com.quavizo.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceUtils {

    private static String cachedInstallationId = null;

    /**
     * Class-level synchronization stops concurrent first calls from both creating the file or
     * racing on the cache; any I/O failure is rethrown as an unchecked exception.
     */
    public synchronized static String getInstallationId(Context context) {
        if (cachedInstallationId == null) {
            File installationFile = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installationFile.exists()){
                    createInstallationFile(installationFile);
                }
                // Try to read the file.
                cachedInstallationId = readInstallationFile(installationFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedInstallationId;
    }

    private static String readInstallationFile(File installationFile) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        // The whole file is read in one buffer sized from its length, which is 36 bytes for the
        // UUID string written below.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void createInstallationFile(File installationFile) throws IOException {
        FileOutputStream out = new FileOutputStream(installationFile);
        String id = UUID.randomUUID().toString();
        // The UUID text is ASCII, so writing and reading back with the default charset return the
        // same string.
        out.write(id.getBytes());
        out.close();
    }

    public static String getDeviceId(Context context) {
        // If ANDROID_ID is null, string concatenation inserts the text "null" before the serial.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.SERIAL;
        try {
            deviceId = md5(deviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    private static String md5(String s) throws NoSuchAlgorithmException {
        // 使用MD5创建MessageDigest对象
        byte[] md = MessageDigest.getInstance("MD5").digest(s.getBytes());

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < md.length; i++) {
            // Masking gives 0-255, and single-digit values get a leading zero, so every byte
            // yields two hex characters and the result has 32.
            String tmp = Integer.toHexString(0xFF & md[i]);
            if (tmp.length() < 2)
                stringBuilder.append(0);
            stringBuilder.append(tmp);
        }
        return stringBuilder.toString();
    }

}
