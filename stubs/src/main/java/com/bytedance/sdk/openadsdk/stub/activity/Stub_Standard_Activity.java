// Stand-in for Pangle's Stub_Standard_Activity (named only as a class by the app).
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Activity extends Activity {
}
