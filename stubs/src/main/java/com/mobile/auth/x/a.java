// Stand-in for the carrier one-tap login SDK's result listener.
package com.mobile.auth.x;

public interface a {
    void a(String msg, String result);

    void b(String msg, String data);
}
