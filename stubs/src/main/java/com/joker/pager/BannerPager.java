// Stand-in for BannerPager: a ViewPager with side pages showing, looping and turning by its options; page callbacks get the data index.
package com.joker.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joker.pager.holder.ViewHolder;
import com.joker.pager.holder.ViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class BannerPager extends RelativeLayout {
    private static final int LOOP_ROUNDS = 1000;
    private final ViewPager viewPager;
    private PagerOptions options = new PagerOptions();
    private final List<Object> pages = new ArrayList<>();
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, options.turnDuration);
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerPager setPagerOptions(PagerOptions options) {
        this.options = options;
        viewPager.setPadding(options.prePagerWidth, 0, options.prePagerWidth, 0);
        viewPager.setPageTransformer(false, options.pageTransformer);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> BannerPager setPages(List<T> data, ViewHolderCreator<? extends ViewHolder> creator) {
        removeCallbacks(turn);
        pages.clear();
        pages.addAll(data);
        final boolean loop = isLooping();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? pages.size() * LOOP_ROUNDS : pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int index = position % pages.size();
                ViewHolder<Object> holder = creator.createViewHolder();
                holder.onBindView(holder.itemView, pages.get(index), index);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (loop) {
            viewPager.setCurrentItem(pages.size() * (LOOP_ROUNDS / 2), false);
            if (isAttachedToWindow()) postDelayed(turn, options.turnDuration);
        }
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(index(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(index(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private boolean isLooping() {
        return options.loopEnable && pages.size() > 1;
    }

    private int index(int position) {
        return pages.isEmpty() ? position : position % pages.size();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (isLooping()) postDelayed(turn, options.turnDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
