// Stand-in for the Youzan SDK's AbsAuthorizationErrorEvent (the "authorizationError" page event).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthorizationErrorEvent extends Event {
    @Override
    public String subscribe() {
        return "authorizationError";
    }

    public abstract void call(Context context, int code, String msg);
}
