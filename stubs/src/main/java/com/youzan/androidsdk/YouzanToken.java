// Stand-in for the Youzan SDK's YouzanToken (login cookie and open id).
package com.youzan.androidsdk;

public class YouzanToken {
    private String cookieKey;
    private String cookieValue;
    private String yzOpenId;

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    /**
     * No setter exists here, so this open id stays null.
     */
    public String getYzOpenId() {
        return yzOpenId;
    }
}
