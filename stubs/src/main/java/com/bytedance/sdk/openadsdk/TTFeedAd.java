// Stand-in for Pangle's TTFeedAd (never handed out: no ad is filled).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFeedAd {
    DislikeInfo getDislikeInfo();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDislikeDialog(TTDislikeDialogAbstract dialog);
}
