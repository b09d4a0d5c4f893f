// Stand-in for ali auth's CallbackContext: records the activity results handed to it (no login page is ever opened).
package com.ali.auth.third.ui.context;

import android.content.Intent;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

public final class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        AlibcTradeSDK.calls.add("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        return false;
    }
}
