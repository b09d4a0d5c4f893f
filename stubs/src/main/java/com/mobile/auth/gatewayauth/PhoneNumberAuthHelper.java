// Stand-in for the carrier number-auth SDK (one-tap login): answers as a phone without the carrier service, recording each call.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The calls the app made, e.g. "checkEnvAvailable 2", for a run to read. */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final String UNAVAILABLE = "{\"code\":\"600013\",\"msg\":\"本机号码认证服务不可用\"}";

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        CALLS.add("getInstance");
        return new PhoneNumberAuthHelper(listener);
    }

    public void checkEnvAvailable(int type) {
        CALLS.add("checkEnvAvailable " + type);
        listener.onTokenFailed(UNAVAILABLE);
    }

    public void getLoginToken(Context context, int timeout) {
        CALLS.add("getLoginToken " + timeout);
        listener.onTokenFailed(UNAVAILABLE);
    }

    public String getCurrentCarrierName() {
        CALLS.add("getCurrentCarrierName");
        return "";
    }
}
