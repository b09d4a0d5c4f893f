// Stand-in for the Youzan SDK's AbsAuthorizationSuccessEvent (the "authorizationSuccess" page event).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthorizationSuccessEvent extends Event {
    @Override
    public String subscribe() {
        return "authorizationSuccess";
    }

    public abstract void call(Context context);
}
