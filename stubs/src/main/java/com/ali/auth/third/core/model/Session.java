// Stand-in for ali auth's Session (empty: nobody is logged in).
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
    public String topAccessToken;
    public String topExpireTime;
}
