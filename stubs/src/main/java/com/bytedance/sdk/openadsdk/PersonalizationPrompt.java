// Stand-in for Pangle's PersonalizationPrompt (the personalised-ads notice of a dislike dialog).
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;
    private final String url;

    public PersonalizationPrompt(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
