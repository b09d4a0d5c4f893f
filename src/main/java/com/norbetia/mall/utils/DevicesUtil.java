package com.norbetia.mall.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device facts sent with the analytics events.
 */
public class DevicesUtil {

    /** Maker and model, e.g. "Xiaomi M2012K11AC". */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The store channel the app was packed for, read from the manifest's UMENG_CHANNEL meta-data;
     * "official" when there is none.
     */
    public static String getDeviceChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get, not getString: a manifest value of digits only is stored as a number, and
                // toString covers both.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null && !channel.toString().isEmpty()) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package isn't found or the value is empty.
        return "official";
    }
}
