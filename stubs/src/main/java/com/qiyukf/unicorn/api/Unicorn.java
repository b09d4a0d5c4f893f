// Stand-in for Qiyu's Unicorn customer service: records init and logout (no Qiyu account behind it).
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Unicorn {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        calls.add("init appKey=" + appKey);
        return true;
    }

    public static void logout() {
        calls.add("logout");
    }
}
