// Stand-in for the carrier one-tap login SDK's logger (errors).
package com.mobile.auth.ab;

import android.util.Log;

public final class d {
    public static void b(String message) {
        Log.e("MobileAuth", String.valueOf(message));
    }
}
