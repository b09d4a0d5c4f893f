// Stand-in for AndroidPicker's LogUtils (debug logging).
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    public static void debug(String message) {
        Log.d("AndroidPicker", message);
    }
}
