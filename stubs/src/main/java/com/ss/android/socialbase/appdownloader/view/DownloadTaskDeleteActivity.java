// Stand-in for Pangle's DownloadTaskDeleteActivity (named only as a class by the app).
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class DownloadTaskDeleteActivity extends Activity {
}
