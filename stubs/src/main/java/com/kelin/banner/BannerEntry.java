// Stand-in for kelin Banner's BannerEntry (one page: it creates its own view).
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry<T> {
    View onCreateView(ViewGroup parent);
}
