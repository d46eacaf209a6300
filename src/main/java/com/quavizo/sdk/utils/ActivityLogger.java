/*
 * Reads the host app's own manifest activities from PackageManager and writes each one's name,
 * configChanges, launchMode, screenOrientation and softInputMode to logcat. getActivities drives
 * the flow: it fetches PackageInfo with GET_ACTIVITIES, logs every entry through logActivityInfo,
 * then returns all of them in a new list.
 */
package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityLogger {
    private static final String TAG = ActivityLogger.class.getSimpleName();

    private Context context;

    public ActivityLogger(Context context) {
        this.context = context;
    }

    /**
     * A lookup failure is printed and yields null instead of being thrown to the caller.
     */
    private PackageInfo getPackageInfo(int flag){
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public List<ActivityInfo> getActivities() {
        List<ActivityInfo> activityInfoList = new ArrayList<>();
        PackageInfo packageInfo = getPackageInfo(PackageManager.GET_ACTIVITIES);
        ActivityInfo[] acts = packageInfo.activities;
        // A package that declares no activities gives a null or empty array; an empty list is
        // returned and nothing is logged.
        if(acts == null || acts.length == 0){
            return activityInfoList;
        }
        for(int i=0;i<acts.length;i++){
            logActivityInfo(acts[i]);
        }
        activityInfoList.addAll(Arrays.asList(acts));
        return activityInfoList;
    }

    private void logActivityInfo(ActivityInfo mainAct){
        if(mainAct == null){
            return;
        }
        String name = mainAct.name;
        int configChanges = mainAct.configChanges;
        int launchMode = mainAct.launchMode;
        int screenOrientation = mainAct.screenOrientation;
        int softInputMode = mainAct.softInputMode;

        // Logs the framework's toString first, then a block with the raw integer values, which are
        // not converted to constant names.
        Log.i(TAG,mainAct.toString());

        StringBuilder builder = new StringBuilder();
        builder.append("name = "+name+"\n")
                .append("configChanges = "+configChanges+"\n")
                .append("launchMode = "+launchMode+"\n")
                .append("screenOrientation = "+screenOrientation+"\n")
                .append("windowSoftInputMode = "+softInputMode+"\n");
        Log.i(TAG,"activities:\n"+builder.toString());
    }

}
