// Stand-in for JD Kepler's OpenAppAction (status of opening a JD page, with its url).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    int OpenAppAction_start = 1;
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}
