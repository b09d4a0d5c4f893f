// Stand-in for Pangle's TTAdSdk: hands out the ad manager and records every ad call the app makes (no ad is ever filled).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TTAdSdk {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            calls.add("createAdNative");
            return new NoFillAdNative();
        }
    };

    public static void init(Context context, TTAdConfig config) {
        // Records only; Pangle initializes its SDK here.
        calls.add("init appId=" + config.appId);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
