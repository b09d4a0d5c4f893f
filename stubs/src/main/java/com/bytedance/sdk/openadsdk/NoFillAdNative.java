// Stand-in for Pangle's ad loader: records each request and answers, on the main thread, as a phone that gets no ad filled.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;


final class NoFillAdNative implements TTAdNative {
    static final int NO_FILL = 20001;
    static final String NO_FILL_MESSAGE = "no ad filled";
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        record("loadNativeExpressAd", adSlot);
        handler.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        record("loadBannerExpressAd", adSlot);
        handler.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        record("loadFullScreenVideoAd", adSlot);
        handler.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        record("loadSplashAd", adSlot);
        handler.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    /**
     * In this stub the timeout is ignored and onTimeout is never called; Pangle's loader uses it
     * as the splash load time limit.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        loadSplashAd(adSlot, listener);
    }

    private static void record(String call, AdSlot adSlot) {
        TTAdSdk.calls.add(call + " codeId=" + adSlot.getCodeId());
    }
}
