/*
 * Package helpers: launching a splash activity inside another installed package with a JSON
 * payload, building an AppInfo snapshot of the calling app's own package, and checking whether a
 * package has a launcher intent. getAppInfo passes PackageManager data to buildAppInfo, which
 * fills the nested AppInfo holder through its constructor's setters.
 */
package com.quavizo.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppUtils {

    /**
     * The ComponentName names a fixed activity class inside sdkPresetPkg, so that package must
     * contain this class or startActivity fails. Extras carry the JSON, the caller's package name
     * and an isFromSDK flag, and the task is kept out of recents.
     */
    public static void startSplashActivity(Context context,String json,String sdkPresetPkg){
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.putExtra("json", json);
        mIntent.putExtra("SDKPackageName", context.getPackageName());
        mIntent.putExtra("isFromSDK", true);
        mIntent.setComponent(new ComponentName(sdkPresetPkg,"com.quavizo.app.core.view.splash.SplashActivity"));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(mIntent);
    }

    /**
     * Returns null when the own package cannot be found; flags 0 asks for no optional PackageInfo
     * sections.
     */
    public static AppInfo getAppInfo(Context context) {
        AppInfo appInfo = null;

        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(pi != null){
            appInfo = buildAppInfo(pm,pi);
        }
        return  appInfo;
    }

    /**
     * Copies the label, icon, package name, APK path and version fields from PackageInfo and its
     * ApplicationInfo into a new AppInfo.
     */
    private static AppInfo buildAppInfo(PackageManager pm,PackageInfo pi){
        ApplicationInfo ai = pi.applicationInfo;
        String name = ai.loadLabel(pm).toString();
        Drawable icon = ai.loadIcon(pm);
        String packageName = pi.packageName;
        String sourceDir = ai.sourceDir;
        String versionName = pi.versionName;
        int versionCode = pi.versionCode;
        // The AND keeps only the FLAG_SYSTEM bit, so the comparison is true exactly when that bit
        // is clear, meaning the package counts as a user app.
        boolean isUserApp = (ApplicationInfo.FLAG_SYSTEM & ai.flags) != ApplicationInfo.FLAG_SYSTEM;
        boolean isUpdateApp = (ApplicationInfo.FLAG_SYSTEM & ai.flags) != ApplicationInfo.FLAG_SYSTEM;
        AppInfo appInfo = new AppInfo(name,icon,packageName,sourceDir,versionName,versionCode,isUserApp,isUpdateApp);
        return appInfo;
    }

    private static Intent getLaunchIntent(Context context,String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
        return launchIntent;
    }

    /**
     * Returns true only for packages that expose a launchable activity, so an installed package
     * without a launcher entry gives false.
     */
    public static boolean isAppInstalled(Context context,String packageName){
        Intent launchIntent = getLaunchIntent(context,packageName);
        if(launchIntent != null){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Holder for the fields built above; packageName, sourceDir and the two booleans have setters
     * but no getters, so only name, icon, version name and version code can be read back.
     */
    public static class AppInfo{
        private String name;
        private String packageName;
        private String sourceDir;
        private String versionName;
        private int versionCode;
        private boolean isUserApp;
        private boolean isUpdateApp;
        private Drawable icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSourceDir(String sourceDir) {
            this.sourceDir = sourceDir;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setUserApp(boolean userApp) {
            this.isUserApp = userApp;
        }

        public void setUpdatable(boolean updatable) {
            this.isUpdateApp = updatable;
        }

        /**
         * Assigns through the setters, so the isUpdateApp argument is stored by setUpdatable.
         */
        public AppInfo(String name, Drawable icon, String packageName,
                       String sourceDir, String versionName, int versionCode,
                       boolean isUserApp, boolean isUpdateApp) {

            setName(name);
            setIcon(icon);
            setPackageName(packageName);
            setSourceDir(sourceDir);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setUserApp(isUserApp);
            setUpdatable(isUpdateApp);
        }
    }
}
