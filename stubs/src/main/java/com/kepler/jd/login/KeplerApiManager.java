// Stand-in for JD Kepler's KeplerApiManager: init is refused (not authorised), pages report "JD app not installed"; calls are recorded.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.IOaidCallBck;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeplerApiManager {
    public static final int WebOpenAppSuccessStatus = 0;
    public static final int WebOpenAppFailStatus = 1;
    public static final int WebOpenAppWebViewStatus = 2;
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static void asyncInitSdk(Application application, String appKey, String appSecret, String androidId,
                                    IOaidCallBck oaidCallBck, AsyncInitListener listener) {
        calls.add("asyncInitSdk appKey=" + appKey);
        // This always fails, whatever the key and secret; the Kepler SDK calls onSuccess once
        // initialisation with valid credentials completes.
        listener.onFailure();
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public static final class WebViewService {
        public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            calls.add("openAppWebViewPage url=" + url);
            action.onStatus(OpenAppAction.OpenAppAction_start, url);
            // This always reports the app as missing and opens nothing; the Kepler SDK opens the
            // page in the app when it is installed.
            action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP, url);
            return new KelperTask(url);
        }
    }
}
