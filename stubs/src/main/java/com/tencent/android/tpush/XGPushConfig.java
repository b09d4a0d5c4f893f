// Stand-in for TPNS's XGPushConfig: records the settings the app makes.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Each setter only appends a line to XGPushManager.calls and ignores the context; unlike TPNS, no
 * push setting or badge actually changes.
 */
public final class XGPushConfig {
    public static void enableOtherPush(Context context, boolean enable) {
        XGPushManager.calls.add("enableOtherPush " + enable);
    }

    public static void enableDebug(Context context, boolean debug) {
        XGPushManager.calls.add("enableDebug " + debug);
    }

    public static void setMiPushAppId(Context context, String appId) {
        XGPushManager.calls.add("setMiPushAppId " + appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        XGPushManager.calls.add("setMiPushAppKey " + appKey);
    }

    public static void setBadgeNum(Context context, int num) {
        XGPushManager.calls.add("setBadgeNum " + num);
    }

    public static void setHuaweiBadgeNum(Context context, int num) {
        XGPushManager.calls.add("setHuaweiBadgeNum " + num);
    }

    public static void setOPPOBadgeNum(Context context, int num) {
        XGPushManager.calls.add("setOPPOBadgeNum " + num);
    }

    public static void setVivoBadgeNum(Context context, int num) {
        XGPushManager.calls.add("setVivoBadgeNum " + num);
    }
}
