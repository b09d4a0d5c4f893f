// Stand-in for Baichuan's AlibcTrade: records what the app asked to open and fails as a phone without Taobao.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {
    public static final int NOT_INSTALLED = -1;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
                                AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        AlibcTradeSDK.calls.add("openByUrl url=" + url + " " + showParams + " " + taokeParams);
        // Fails whatever the fail mode is, whereas Baichuan with AlibcNativeFailModeJumpH5 opens
        // the page as H5 instead.
        callback.onFailure(NOT_INSTALLED, "Taobao is not installed");
        return NOT_INSTALLED;
    }

    public static int openByBizCode(Activity activity, AlibcDetailPage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        AlibcTradeSDK.calls.add("openByBizCode bizCode=" + bizCode + " itemId=" + page.getItemId() + " " + showParams + " " + taokeParams);
        callback.onFailure(NOT_INSTALLED, "Taobao is not installed");
        return NOT_INSTALLED;
    }
}
