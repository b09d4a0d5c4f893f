// Stand-in for Pangle's AppDetailInfoActivity (named only as a class by the app).
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

public class AppDetailInfoActivity extends Activity {
}
