/*
 * Reads a value carried in the name of a marker entry inside the installed APK's own zip file.
 * Each method opens the APK at sourceDir, takes the first entry whose name starts with a META-INF
 * prefix, closes the zip, and returns what follows the first underscore in that name. They differ
 * only in prefix and fallback: getCyChannel looks for cychannel and falls back to an empty string,
 * while getPfChannel and getPfVersion both look for pf but return different defaults.
 */
package com.quavizo.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelUtil {

    /**
     * 获取cychannel值
     *
     * @param context context
     * @return cychannel
     */
    public static String getCyChannel(Context context) {
        String PID = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            // Only entry names are read, never contents, so an empty marker entry is enough.
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first match wins; later entries with the same prefix are ignored.
                if (entryName.startsWith("META-INF/cychannel")) {
                    PID = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // An unreadable APK is only printed; PID stays empty, so the fallback below is
            // returned.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: "META-INF/cychannel_abc_1" splits into three parts, and skipping split[0] plus
        // one underscore leaves "abc_1", so underscores after the first are kept.
        String[] split = PID.split("_");
        // No match leaves PID empty, which splits into one part and returns the fallback, as does
        // a name without an underscore.
        if (split == null || split.length < 2) {
            return "";
        }
        return PID.substring(split[0].length() + 1);
    }

    public static String getPfChannel(Context context){
        String PID = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/pf")) {
                    PID = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A name such as "META-INF/pf_" also falls back, because split drops trailing empty
        // strings and leaves one part.
        String[] split = PID.split("_");
        if (split == null || split.length < 2) {
            return "btgamev8";
        }
        return PID.substring(split[0].length() + 1);
    }

    public static String getPfVersion(Context context) {
        String PID = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/pf")) {
                    PID = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Same scan and prefix as getPfChannel; only the fallback differs.
        String[] split = PID.split("_");
        if (split == null || split.length < 2) {
            return "m_v1";
        }
        return PID.substring(split[0].length() + 1);
    }
}
