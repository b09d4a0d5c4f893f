// Stand-in for the Youzan SDK's X5 adapter (the SDK drives the X5 web engine).
package com.youzan.androidsdkx5;

import com.youzan.androidsdk.YouzanBasicSDKAdapter;

public class YouZanSDKX5Adapter extends YouzanBasicSDKAdapter {
}
