// Stand-in for JD Kepler's IOaidCallBck (the app supplies the OAID).
package com.kepler.jd.Listener;

public interface IOaidCallBck {
    String getOaid();
}
