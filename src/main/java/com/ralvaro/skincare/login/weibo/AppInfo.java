/*
 * Plain holder for an installed app's label, package, version and icon, filled in field by field
 * by the caller. logInfo writes the name together with the package, version name and version code
 * as three log lines.
 */
package com.ralvaro.skincare.login.weibo;

import android.graphics.drawable.Drawable;

import com.ralvaro.skincare.util.Logger;

public class AppInfo {

    public String appName;

    public String packageName;

    public String versionName;

    public int versionCode;

    public Drawable icon;

    /**
     * Starts with empty strings and zero rather than nulls, so logging an unfilled instance prints
     * blanks.
     */
    public AppInfo() {
        appName = "";
        packageName = "";
        versionName = "";
        versionCode = 0;
        icon = null;

    }

    public void logInfo() {
        Logger.log("AppInfo", "Name:" + appName + " Package:" + packageName);
        Logger.log("AppInfo", "Name:" + appName + " versionName:" + versionName);
        Logger.log("AppInfo", "Name:" + appName + " versionCode:" + versionCode);
    }
}
