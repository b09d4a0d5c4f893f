// Stand-in for JD Kepler's KelperTask (a pending page-open task).
package com.kepler.jd.sdk.bean;

public class KelperTask {
    private final String url;

    public KelperTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
