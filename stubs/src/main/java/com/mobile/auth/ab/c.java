// Stand-in for the carrier one-tap login SDK's access-code store: keeps the last access code per context's app.
package com.mobile.auth.ab;

import android.content.Context;

import com.mobile.auth.aa.b;

public final class c {
    public static void a(Context context, String vendor, String accessCode) {
        b.calls.add("accessCode vendor=" + vendor + " code=" + accessCode);
        context.getSharedPreferences("mobile_auth", Context.MODE_PRIVATE).edit().putString("accessCode" + vendor, accessCode).apply();
    }
}
