// Stand-in for the carrier one-tap login SDK's callback wrapper: passes success or failure on to the listener.
package com.mobile.auth.z;

public class b {
    private com.mobile.auth.x.a listener;

    public void a(com.mobile.auth.x.a listener) {
        this.listener = listener;
    }

    public void a(String msg) {
        if (listener != null) listener.b(msg, null);
    }

    public void a(String msg, String result) {
        if (listener != null) listener.a(msg, result);
    }

    public void b(String msg, String data) {
        if (listener != null) listener.b(msg, data);
    }
}
