// Stand-in for the Youzan SDK's Event (a page event the browser can subscribe to, by name).
package com.youzan.androidsdk.event;

public abstract class Event {
    public abstract String subscribe();
}
