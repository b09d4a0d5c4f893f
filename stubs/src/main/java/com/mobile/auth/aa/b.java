// Stand-in for the carrier one-tap login SDK's request sender: records each request and answers as a phone without carrier authorisation.
package com.mobile.auth.aa;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b {
    public static final int NOT_AUTHORISED = -1;
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(Context context, int requestCode, String key, c callback) {
        calls.add("request requestCode=" + requestCode);
        callback.a(NOT_AUTHORISED, "carrier authorisation is not available");
    }
}
