// Stand-in for Pangle's JumpUnknownSourceActivity (named only as a class by the app).
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class JumpUnknownSourceActivity extends Activity {
}
