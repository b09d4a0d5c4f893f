// Stand-in for the carrier one-tap login SDK's request callback (result code 1 carries the answer JSON).
package com.mobile.auth.aa;

public abstract class c {
    public abstract void a(int resultCode, String resultMsg);
}
