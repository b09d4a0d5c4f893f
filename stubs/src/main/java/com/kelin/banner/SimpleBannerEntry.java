// Stand-in for kelin Banner's SimpleBannerEntry (a page showing an image URL).
package com.kelin.banner;

public abstract class SimpleBannerEntry<T> implements BannerEntry<T> {
    public abstract String getImageUrl();
}
