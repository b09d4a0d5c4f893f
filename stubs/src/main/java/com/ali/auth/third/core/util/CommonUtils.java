// Stand-in for ali auth's CommonUtils.toast: shows the message as a Toast.
package com.ali.auth.third.core.util;

import android.app.Application;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class CommonUtils {
    public static void toast(String message) {
        Application app = Utils.getApp();
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }
}
