/*
 * Looks up a resource id by type and name in the app's own package.
 */
package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ResourceUtils {

    public static int getResourceId(Context context,String resType,String resName){
        int resId = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String packageName = packageInfo.packageName;
            // getIdentifier returns 0 when no resource matches, as does the catch path, so callers
            // must treat 0 as not found.
            resId = context.getResources().getIdentifier(resName, resType, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resId;
    }

}
