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
            Object localObject = context.getSystemService(Context.APP_OPS_SERVICE);
            if (localObject == null) {
                return false;
            }
            Class localClass = localObject.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method localMethod = localClass.getMethod("checkOp", arrayOfClass);
            if (localMethod == null) {
                return false;
            }
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = Integer.valueOf(24);
            arrayOfObject[1] = Binder.getCallingUid();
            arrayOfObject[2] = context.getPackageName();
            int m = ((Integer) localMethod.invoke(localObject, arrayOfObject)).intValue();
            res = (m == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ex) {
            Log.e("PermissionUtils", "permissions judge: -->" + ex.toString());
        }
        return res;
    }

}
