package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil2 {
    private static final String BT_CHANNEL_PREFIX = "META-INF/cychannel";//前缀
    private static final String BT_PF_PREFIX = "META-INF/pf";//统计渠道

    //获取渠道
    public static String getCyChannel(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;//来获得APK文件的完整路径
        String ret = "";//存放渠道的字符串
        ZipFile zipfile = null;//zip文件
        try {
            zipfile = new ZipFile(sourceDir);

            Enumeration<?> entries = zipfile.entries();//得到所有文件

            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(BT_CHANNEL_PREFIX)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            String finalChannel = ret.substring(split[0].length() + 1);
            return finalChannel;
        }
        return "";
    }

    //获取pf信息
    //获取渠道
    public static String getPfChannel(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;//来获得APK文件的完整路径
        String ret = "";//存放渠道的字符串
        ZipFile zipfile = null;//zip文件
        try {
            zipfile = new ZipFile(sourceDir);

            Enumeration<?> entries = zipfile.entries();//得到所有文件

            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(BT_PF_PREFIX)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            String finalChannel = ret.substring(split[0].length() + 1);
            return finalChannel;
        }
        return "btgamev8";
    }

    //获取pf信息
    public static String getPfVersion(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;//来获得APK文件的完整路径
        String ret = "";//存放渠道的字符串
        ZipFile zipfile = null;//zip文件
        try {
            zipfile = new ZipFile(sourceDir);

            Enumeration<?> entries = zipfile.entries();//得到所有文件

            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(BT_PF_PREFIX)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            String finalChannel = ret.substring(split[0].length() + 1);
            return finalChannel;
        }
        return "m_v1";
    }
}
