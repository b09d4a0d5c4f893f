/*
 * Reads the display metrics of the given context's resources to report screen width in dp or px
 * and height in px, and to convert px to dp.
 */
package com.norbetia.mall.manager;

import android.content.Context;

/**
 * Screen sizes in the units the ad slots ask for.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A density of 0 or less is treated as 1, so the pixel width is returned as is. Example:
        // 1080 px at density 3.0 gives 360 dp.
        return context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dp for non-negative input. Example:
        // 100 px at 3.0 gives 33.83, so 33; 101 px at 2.0 gives 51.0, so 51.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }
}
