// Stand-in for the Youzan SDK: records each call; login is refused as for an app that is not authorised with Youzan.
package com.youzan.androidsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YouzanSDK {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void init(Context context, String clientId, String appKey, YouzanBasicSDKAdapter adapter) {
        calls.add("init clientId=" + clientId);
    }

    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        calls.add("yzlogin openUserId=" + openUserId + " nickName=" + nickName + " gender=" + gender);
        // The callback runs at once on the calling thread, with no network request, where the real
        // SDK answers only after contacting Youzan.
        callback.onFail("client is not authorised with Youzan");
    }

    public static void sync(Context context, YouzanToken token) {
        calls.add("sync cookieKey=" + token.getCookieKey());
    }

    public static void userLogout(Context context) {
        calls.add("userLogout");
    }
}
