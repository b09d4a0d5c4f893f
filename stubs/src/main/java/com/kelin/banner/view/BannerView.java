// Stand-in for kelin Banner's BannerView: a ViewPager over the entries' views, turning every 5 s, reporting page clicks.
package com.kelin.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewPager {
    private static final long TURN_INTERVAL = 5000;
    private final List<BannerEntry<?>> entries = new ArrayList<>();
    private OnPageClickListener onPageClickListener;
    private boolean turning;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (entries.size() > 1) setCurrentItem((getCurrentItem() + 1) % entries.size(), true);
            postDelayed(this, TURN_INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setEntries(List<? extends BannerEntry<?>> entries, boolean start) {
        stopTurning();
        this.entries.clear();
        this.entries.addAll(entries);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BannerView.this.entries.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BannerEntry<?> entry = BannerView.this.entries.get(position);
                View view = entry.onCreateView(container);
                view.setOnClickListener(v -> {
                    if (onPageClickListener != null) onPageClickListener.onPageClick(entry, position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator();
        if (start) startTurning();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    private void startTurning() {
        turning = true;
        removeCallbacks(turn);
        if (isAttachedToWindow()) postDelayed(turn, TURN_INTERVAL);
    }

    private void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    private void updateIndicator() {
        if (!(getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof PointIndicatorView) {
                ((PointIndicatorView) parent.getChildAt(i)).update(entries.size(), getCurrentItem());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateIndicator();
        if (turning) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(BannerEntry entry, int index);
    }
}
