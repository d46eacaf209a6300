/*
 * Checks whether the app may draw overlay windows, choosing the check by API level: on Android M
 * and later it calls Settings.canDrawOverlays by reflection, on KitKat through Lollipop MR1 it
 * calls AppOpsManager.checkOp by reflection, and on older versions it reports true. A failure in
 * either reflective path is logged and gives false.
 */
package com.quavizo.sdk.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class PermissionUtils {

    public static boolean hasFloatPermission(Context context) {
        boolean result = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            result = false;
            try {
                Method method = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                // The method is static, so invoke gets null as its target; an exception here
                // leaves result false.
                result = (boolean) method.invoke(null, context);
                Log.e("PermissionUtils","checkFloatPermission:-->"+result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //AppOpsManager中的OP_SYSTEM_ALERT_WINDOW对应下标24,该字段是@hide
            result = hasAppOpsPermission(context);
        }else{
            result = true;
        }
        return result;
    }

    private static boolean hasAppOpsPermission(Context context) {
        boolean res = false;
        try {
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }
            Class appOpsClass = appOpsManager.getClass();
            Class[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            // getMethod throws rather than returning null when checkOp(int, int, String) is
            // absent, so that case ends in the catch below.
            Method checkOp = appOpsClass.getMethod("checkOp", paramTypes);
            if (checkOp == null) {
                return false;
            }
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(24);
            // Outside an incoming binder call this is the app's own uid.
            args[1] = Binder.getCallingUid();
            args[2] = context.getPackageName();
            int mode = ((Integer) checkOp.invoke(appOpsManager, args)).intValue();
            // Only MODE_ALLOWED counts as permission; every other mode gives false.
            res = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ex) {
            Log.e("PermissionUtils", "permissions judge: -->" + ex.toString());
        }
        return res;
    }

}
