// Stand-in for Alibaba Baichuan's AlibcTradeSDK: init succeeds; every Baichuan call the app makes is recorded in calls.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AlibcTradeSDK {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        calls.add("asyncInit");
        // Never calls onFailure here, unlike the real init.
        callback.onSuccess();
    }
}
