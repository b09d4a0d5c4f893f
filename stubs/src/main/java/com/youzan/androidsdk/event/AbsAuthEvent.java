// Stand-in for the Youzan SDK's AbsAuthEvent (the "auth" page event).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent extends Event {
    @Override
    public String subscribe() {
        return "auth";
    }

    public abstract void call(Context context, boolean isShowLoginTip);
}
