// Stand-in for the carrier one-tap login SDK's exception reporter: logs the throwable.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public final class a {
    public static void a(Throwable throwable) {
        Log.e("MobileAuth", "gateway auth error", throwable);
    }
}
