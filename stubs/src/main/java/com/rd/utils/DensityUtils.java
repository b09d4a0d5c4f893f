// Stand-in for PageIndicatorView's DensityUtils (dp to px with the system density).
package com.rd.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DensityUtils {
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
