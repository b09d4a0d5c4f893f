// Stand-in for the carrier one-tap login SDK's request sender: records each request and answers as the phone does: with a ready SIM and its line number, the carrier's access code for that number ("mt-" + number) encrypted with the request key; otherwise not authorised.
package com.mobile.auth.aa;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class b {
    public static final int NOT_AUTHORISED = -1;
    public static final int ANSWERED = 1;
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    /** The line number of the phone's ready SIM, or null without one (or without leave to read the phone state). */
    public static String lineNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY ? null : tm.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    public void a(Context context, int requestCode, String key, c callback) {
        calls.add("request requestCode=" + requestCode);
        String number = lineNumber(context);
        if (number == null) {
            callback.a(NOT_AUTHORISED, "carrier authorisation is not available");
            return;
        }
        try {
            String data = URLEncoder.encode(new JSONObject().put("accessCode", "mt-" + number).toString(), "UTF-8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            String sealed = Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            callback.a(ANSWERED, new JSONObject().put("code", "").put("msg", "success").put("data", sealed).toString());
        } catch (Exception e) {
            callback.a(NOT_AUTHORISED, e.getMessage());
        }
    }
}
