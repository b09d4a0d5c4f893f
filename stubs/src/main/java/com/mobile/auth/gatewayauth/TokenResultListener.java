// Stand-in for the carrier number-auth SDK's result listener (one-tap login); answers arrive as JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
