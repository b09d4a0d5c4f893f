// Stand-in for Baichuan's AlibcLogin: nobody is logged in; showLogin fails as without Taobao; calls are recorded.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

public final class AlibcLogin {
    public static final int NOT_AUTHORISED = 10003;
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Always false in this stub, unlike Baichuan's, which reports whether a Taobao user is logged
     * in.
     */
    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return new Session();
    }

    public void showLogin(AlibcLoginCallback callback) {
        AlibcTradeSDK.calls.add("showLogin");
        callback.onFailure(NOT_AUTHORISED, "Taobao authorisation is not available");
    }

    public void logout(AlibcLoginCallback callback) {
        AlibcTradeSDK.calls.add("logout");
        callback.onSuccess(0, null, null);
    }
}
