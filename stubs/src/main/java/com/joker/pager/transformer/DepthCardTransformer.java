// Stand-in for BannerPager's DepthCardTransformer: side cards shrink and fade with their distance from the centre.
package com.joker.pager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthCardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * offset);
    }
}
