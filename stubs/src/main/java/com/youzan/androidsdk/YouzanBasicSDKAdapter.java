// Stand-in for the Youzan SDK's adapter base (which web engine the SDK drives).
package com.youzan.androidsdk;

public abstract class YouzanBasicSDKAdapter {
}
