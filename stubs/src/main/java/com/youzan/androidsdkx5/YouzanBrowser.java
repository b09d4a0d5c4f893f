// Stand-in for the Youzan SDK's YouzanBrowser: an X5 WebView that records subscriptions and token syncs and hands picked files back.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

public class YouzanBrowser extends WebView {
    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These three only log to YouzanSDK.calls; unlike the SDK, no page event is wired, no cookie
     * is set and no file reaches the page.
     */
    public void subscribe(Event event) {
        YouzanSDK.calls.add("subscribe " + event.subscribe());
    }

    public void sync(YouzanToken token) {
        YouzanSDK.calls.add("browser sync cookieKey=" + token.getCookieKey());
    }

    public void receiveFile(int requestCode, Intent data) {
        YouzanSDK.calls.add("receiveFile requestCode=" + requestCode + " data=" + (data == null ? null : data.getData()));
    }

    public boolean pageGoBack() {
        if (!canGoBack()) return false;
        goBack();
        return true;
    }
}
