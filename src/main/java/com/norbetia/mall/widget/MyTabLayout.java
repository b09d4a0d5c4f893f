/*
 * Scrollable tab row whose tab views sit in an inner SlidingStrip, which also draws a rounded
 * indicator under the selected tab. All selection goes through selectTab, which restyles every tab
 * view, scrolls the strip, notifies listeners and, when asked, moves a linked ViewPager.
 * setupWithViewPager links the two both ways: page scrolls move the indicator, a selected page
 * selects its tab, and each adapter change rebuilds every tab through populateFromPager. The size,
 * colour and bold fields are read by updateTabView whenever a tab is restyled, so the text setters
 * reapply them to all tabs.
 */
package com.norbetia.mall.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip in the manner of the material TabLayout, with a fixed-width indicator under the
 * selected tab and its own text size and bold for the selected tab. Child 0 is the LinearLayout
 * that holds the tabs, so callers may give it dividers.
 */
public class MyTabLayout extends HorizontalScrollView {

    /**
     * selectTab calls onTabUnselected for the old tab before onTabSelected for the new one.
     * Selecting the current tab again calls only onTabReselected. Selections that come from the
     * pager or from adding the first tab call these too.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final MyTabLayout parent;
        private CharSequence text;
        /**
         * -1 until addTab places the tab, and again after removeAllTabs.
         */
        private int position = -1;
        /**
         * Null while the tab is not in the layout, so setText and updateTabView then only keep the
         * text.
         */
        private TextView view;

        Tab(MyTabLayout parent) {
            this.parent = parent;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Passes updatePager true, so a linked ViewPager also moves to this tab.
         */
        public void select() {
            parent.selectTab(this, true);
        }

        public boolean isSelected() {
            return parent.getSelectedTabPosition() == position;
        }
    }

    /**
     * Only child of the scroll view; child i of the strip is the view of tabs[i], which
     * scrollToTab and onDraw rely on.
     */
    private final SlidingStrip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Null before the first addTab and after removeAllTabs.
     */
    private Tab selectedTab;

    private int indicatorWidth;
    private float normalTextSize;
    private float selectedTextSize;
    private boolean textSelectedBold;
    /**
     * selectedTextColor also gives the indicator its first colour; setTabTextColors does not
     * recolour the indicator, setSelectedTabIndicatorColor does.
     */
    private int normalTextColor = Color.parseColor("#999999");
    private int selectedTextColor = Color.parseColor("#373737");
    /** Tabs wrap their text instead of sharing the width evenly. */
    private boolean wrapTabs;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private DataSetObserver adapterObserver;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        // 16dp in px, e.g. 48 at density 3.
        indicatorWidth = (int) (16 * density);
        // Stored in px because updateTabView sets sizes with COMPLEX_UNIT_PX.
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedTextSize = normalTextSize;
        strip = new SlidingStrip(context);
        strip.setSelectedIndicatorColor(selectedTextColor);
        // Together with setFillViewport(true), the strip is stretched to the view's width, so
        // weighted tabs can share leftover space when they fit.
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * The first tab added becomes the selected one, as in the material TabLayout.
     */
    public void addTab(Tab tab) {
        // Taken before the add, so positions run 0..n-1 in the order tabs are added.
        tab.position = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        // 12dp on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setText(tab.text);
        // A click on the tab that is already selected ends in onTabReselected.
        view.setOnClickListener(v -> selectTab(tab, true));
        tab.view = view;
        strip.addView(view, tabLayoutParams());
        if (selectedTab == null) {
            // With updatePager false, adding tabs never moves the pager. Later tabs are only
            // styled as unselected.
            selectTab(tab, false);
        } else {
            updateTabView(tab, false);
        }
    }

    /**
     * Listeners are not told of the lost selection. The strip keeps its old indicator position,
     * but onDraw draws nothing while no tabs exist.
     */
    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
            tab.view = null;
        }
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Builds one tab per page of the pager's adapter (titles from getPageTitle) and keeps tabs
     * and pages in step both ways. A second call moves the link to the new pager.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Unhook the previous pager and adapter first, else they would keep driving this layout.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null && adapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        pagerAdapter = null;
        // A null pager only unlinks; the tabs already present stay.
        if (pager == null) {
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the indicator and scroll follow a drag. Text styling changes when
                // onPageSelected selects the tab.
                setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                // Skips the tab already selected (which would fire onTabReselected) and pages with
                // no tab yet.
                if (position != getSelectedTabPosition() && position < tabs.size()) {
                    // false, so selectTab does not call setCurrentItem back on the pager.
                    selectTab(tabs.get(position), false);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // Only the adapter set at this call is observed.
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            adapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Every adapter change rebuilds all tabs from scratch.
                    populateFromPager();
                }
            };
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPager();
    }

    private void populateFromPager() {
        // Clearing selectedTab makes the first addTab select tab 0. Then the pager's page is
        // selected if it differs. Example: pager on page 2 of 4 → tab 0 is selected while adding,
        // then onTabUnselected(tab 0) and onTabSelected(tab 2) follow.
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        // viewPager is not null here, since pagerAdapter is only set from a non-null pager.
        int current = viewPager.getCurrentItem();
        if (current != getSelectedTabPosition() && current < tabs.size()) {
            selectTab(tabs.get(current), false);
        }
    }

    /**
     * Moves the indicator (and the strip's scroll) to position + positionOffset without telling
     * the listeners; with updateSelectedText the tab at position is drawn as the selected one.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // Out-of-range positions, including any position while there are no tabs, are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        strip.setIndicatorPosition(position, positionOffset);
        scrollToTab(position, positionOffset);
        if (updateSelectedText) {
            for (Tab tab : tabs) {
                updateTabView(tab, tab.position == position);
            }
        }
    }

    /**
     * Order: restyle all tabs, scroll, onTabUnselected, onTabSelected, then move the pager. A null
     * tab only clears the styling and calls no listener.
     */
    void selectTab(Tab tab, boolean updatePager) {
        Tab old = selectedTab;
        if (old == tab) {
            if (tab != null) {
                // Iterating a copy lets a listener add or remove listeners during the callback
                // without a ConcurrentModificationException on the list.
                for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) {
            updateTabView(t, t == tab);
        }
        if (tab == null) {
            return;
        }
        // Offset 0 snaps the indicator straight under the tab.
        setScrollPosition(tab.position, 0f, false);
        if (old != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
        // When setCurrentItem then triggers onPageSelected, that position is already selected, so
        // no second selection follows.
        if (updatePager && viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    public void setTabIndicatorWidth(int width) {
        // In px, read by SlidingStrip.onDraw, so a redraw is enough.
        indicatorWidth = width;
        strip.invalidate();
    }

    public void setSelectedTabIndicatorColor(int color) {
        strip.setSelectedIndicatorColor(color);
    }

    /**
     * Sizes in px: the first for unselected tabs, the second for the selected one.
     */
    public void setTabTextSize(int normalSize, int selectedSize) {
        normalTextSize = normalSize;
        selectedTextSize = selectedSize;
        refreshTabViews();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        normalTextColor = normalColor;
        selectedTextColor = selectedColor;
        refreshTabViews();
    }

    public boolean isTextSelectedBold() {
        return textSelectedBold;
    }

    public void setTextSelectedBold(boolean bold) {
        textSelectedBold = bold;
        refreshTabViews();
    }

    /**
     * Lets every tab take the width of its own text (plus padding) rather than an equal share, so
     * long and short titles sit side by side and the strip scrolls when they don't fit.
     */
    public void setTabWidth() {
        // One-way switch; tabs added later also get the wrap params from tabLayoutParams.
        wrapTabs = true;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (wrapTabs) {
            return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // With WRAP_CONTENT and weight 1, LinearLayout gives each tab its text width plus an equal
        // share of the space left over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        return params;
    }

    private void refreshTabViews() {
        Tab shown = selectedTab;
        for (Tab tab : tabs) {
            updateTabView(tab, tab == shown);
        }
    }

    private void updateTabView(Tab tab, boolean selected) {
        TextView view = tab.view;
        // Tabs no longer in the layout have no view to style.
        if (view == null) {
            return;
        }
        view.setSelected(selected);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
        view.setTextColor(selected ? selectedTextColor : normalTextColor);
        view.setTypeface(selected && textSelectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void scrollToTab(int position, float positionOffset) {
        View tabView = strip.getChildAt(position);
        if (tabView == null || getWidth() == 0) {
            return;
        }
        View next = strip.getChildAt(position + 1);
        int tabWidth = tabView.getWidth();
        int nextWidth = next != null ? next.getWidth() : 0;
        // Tab centre moved toward the next tab by the offset. Example: left 300, width 200, next
        // width 100, offset 0.5 → 300 + 100 + 75 = 475. In a view 400 wide that is scrollTo(275).
        // HorizontalScrollView clamps the scroll to its range.
        int center = tabView.getLeft() + tabWidth / 2 + (int) ((tabWidth + nextWidth) * 0.5f * positionOffset);
        scrollTo(center - getWidth() / 2, 0);
    }

    /** The tab row; it draws the indicator under the selected tab. */
    private class SlidingStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight;
        /**
         * Set only through setIndicatorPosition; 0 until then.
         */
        private int position;
        private float offset;

        SlidingStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout does not call onDraw by default, and the indicator is drawn there.
            setWillNotDraw(false);
            // 2dp high.
            indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        }

        void setSelectedIndicatorColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        void setIndicatorPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null || tabs.isEmpty()) {
                return;
            }
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            View next = getChildAt(position + 1);
            if (next != null && offset > 0f) {
                float nextCenter = (next.getLeft() + next.getRight()) / 2f;
                // Moves toward the next tab's centre by the offset. Example: centres 100 and 300,
                // offset 0.25 → 150.
                center += (nextCenter - center) * offset;
            }
            float half = indicatorWidth / 2f;
            float bottom = getHeight();
            // A pill with radius half its height, flush with the strip's bottom edge.
            canvas.drawRoundRect(center - half, bottom - indicatorHeight, center + half, bottom,
                    indicatorHeight / 2f, indicatorHeight / 2f, paint);
        }
    }
}
