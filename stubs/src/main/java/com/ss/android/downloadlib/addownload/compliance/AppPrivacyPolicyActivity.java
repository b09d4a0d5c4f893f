// Stand-in for Pangle's AppPrivacyPolicyActivity (named only as a class by the app).
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

public class AppPrivacyPolicyActivity extends Activity {
}
