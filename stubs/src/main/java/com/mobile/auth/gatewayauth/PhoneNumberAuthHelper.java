// Stand-in for the carrier number-auth SDK (one-tap login): answers as the phone does (available with a ready SIM and its line number, the token through AuthRequestManager), recording each call.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mobile.auth.aa.b;
import com.mobile.auth.z.AuthRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The calls the app made, e.g. "checkEnvAvailable 2", for a run to read. */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final String UNAVAILABLE = "{\"code\":\"600013\",\"msg\":\"本机号码认证服务不可用\"}";
    private static final String AVAILABLE = "{\"code\":\"600024\",\"msg\":\"终端支持认证\"}";

    private final Context context;
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        CALLS.add("getInstance");
        // This builds a new helper on every call, whereas the SDK hands back a single shared
        // instance.
        return new PhoneNumberAuthHelper(context, listener);
    }

    public void checkEnvAvailable(int type) {
        CALLS.add("checkEnvAvailable " + type);
        if (b.lineNumber(context) == null) listener.onTokenFailed(UNAVAILABLE);
        else listener.onTokenSuccess(AVAILABLE);
    }

    /**
     * No authorisation page is shown here and the token comes straight back, whereas the SDK first
     * opens its login page and waits for the user.
     */
    public void getLoginToken(Context context, int timeout) {
        CALLS.add("getLoginToken " + timeout);
        new AuthRequestManager().a(context, timeout, SERVICE_TYPE_LOGIN, new com.mobile.auth.x.a() {
            @Override
            public void a(String msg, String result) {
                try {
                    String token = new JSONObject(result).optString("accessCode");
                    listener.onTokenSuccess(new JSONObject().put("code", "600000").put("msg", msg).put("token", token).toString());
                } catch (JSONException e) {
                    listener.onTokenFailed(UNAVAILABLE);
                }
            }

            @Override
            public void b(String msg, String data) {
                listener.onTokenFailed(UNAVAILABLE);
            }
        });
    }

    public String getCurrentCarrierName() {
        CALLS.add("getCurrentCarrierName");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
