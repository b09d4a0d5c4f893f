// Stand-in for BannerPager's PagerOptions: turn interval, looping, side-page width, indicator size, page transformer.
package com.joker.pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class PagerOptions {
    int turnDuration = 3000;
    boolean loopEnable = true;
    int prePagerWidth;
    /**
     * Never read: this stub draws no page indicator, unlike the library's BannerPager.
     */
    int indicatorSize;
    ViewPager.PageTransformer pageTransformer;

    public static class Builder {
        private final PagerOptions options = new PagerOptions();

        public Builder(Context context) {
        }

        public Builder setTurnDuration(int turnDuration) {
            options.turnDuration = turnDuration;
            return this;
        }

        public Builder setLoopEnable(boolean loopEnable) {
            options.loopEnable = loopEnable;
            return this;
        }

        public Builder setPrePagerWidth(int prePagerWidth) {
            options.prePagerWidth = prePagerWidth;
            return this;
        }

        public Builder setIndicatorSize(int indicatorSize) {
            options.indicatorSize = indicatorSize;
            return this;
        }

        public Builder setPageTransformer(ViewPager.PageTransformer pageTransformer) {
            options.pageTransformer = pageTransformer;
            return this;
        }

        public PagerOptions build() {
            return options;
        }
    }
}
