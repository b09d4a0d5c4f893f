// Stand-in for the Youzan SDK's AbsChooserEvent (the "fileChooser" page event).
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent extends Event {
    @Override
    public String subscribe() {
        return "fileChooser";
    }

    public abstract void call(Context context, Intent intent, int requestCode);
}
