// Stand-in for Pangle's JumpKllkActivity (named only as a class by the app).
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
