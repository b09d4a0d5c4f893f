/*
 * Gives typed, non-null access to the views of the fragment_life layout, whose root is a
 * RelativeLayout holding the header, banners, tabs, refresh layout, list and pager. Both inflate
 * overloads inflate the layout without attaching it, add the root to a parent only on request, and
 * then pass the root to bind. bind looks up each required child by id in a fixed order and either
 * returns a complete instance or throws, naming the first id it could not find. Since bind is the
 * only caller of the private constructor, no instance can exist with a null field, and the fields
 * never change after construction.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kelin.banner.view.BannerView;
import com.kelin.banner.view.PointIndicatorView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Each public field holds one child view found under the root; callers get an instance only
 * through inflate or bind.
 */
public final class FragmentLifeBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; it is the same View that bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final BannerView adBanner;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RelativeLayout bannerLayout;

    @NonNull
    public final ImageView bgTopColor;

    @NonNull
    public final ImageView bgTopColorBottom;

    @NonNull
    public final LinearLayout homeHeadLayout;

    @NonNull
    public final PointIndicatorView pivIndicator;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvActive;

    @NonNull
    public final TextView searchLayout;

    @NonNull
    public final MyTabLayout sortTabLayout;

    @NonNull
    public final LinearLayout tabGroupLayout;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView tvLocationCity;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only stores references; every lookup and null check has already been done in bind before
     * this runs.
     */
    private FragmentLifeBinding(@NonNull RelativeLayout rootView,
            @NonNull BannerView adBanner, @NonNull AppBarLayout appbar, @NonNull Banner banner,
            @NonNull RelativeLayout bannerLayout, @NonNull ImageView bgTopColor,
            @NonNull ImageView bgTopColorBottom, @NonNull LinearLayout homeHeadLayout,
            @NonNull PointIndicatorView pivIndicator, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvActive, @NonNull TextView searchLayout,
            @NonNull MyTabLayout sortTabLayout, @NonNull LinearLayout tabGroupLayout,
            @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull RelativeLayout topLayout,
            @NonNull TextView tvLocationCity, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.appbar = appbar;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.bgTopColor = bgTopColor;
        this.bgTopColorBottom = bgTopColorBottom;
        this.homeHeadLayout = homeHeadLayout;
        this.pivIndicator = pivIndicator;
        this.refreshLayout = refreshLayout;
        this.rvActive = rvActive;
        this.searchLayout = searchLayout;
        this.sortTabLayout = sortTabLayout;
        this.tabGroupLayout = tabGroupLayout;
        this.toolbarLayout = toolbarLayout;
        this.topLayout = topLayout;
        this.tvLocationCity = tvLocationCity;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root bind was given, not a parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build LayoutParams
        // from, so use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, because
        // with attachment it would return parent instead of the layout's root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_life, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // The root is already inside parent, if requested, before any id lookup runs.
        return bind(root);
    }

    @NonNull
    public static FragmentLifeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup leaves this labeled block by break, so control reaches the throw below
        // with id still holding the id that failed; a full pass returns from inside the block
        // instead.
        missingId:
        {
            // Lookups run in this fixed order and only the first missing view is reported: if both
            // appbar and viewPager are absent, the message names appbar and viewPager is never
            // looked up.
            id = R.id.adBanner;
            // findViewById searches the root and all of its descendants, so these views can sit at
            // any depth in the layout.
            BannerView adBanner = rootView.findViewById(id);
            if (adBanner == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bannerLayout;
            RelativeLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.bgTopColor;
            ImageView bgTopColor = rootView.findViewById(id);
            if (bgTopColor == null) {
                break missingId;
            }

            id = R.id.bgTopColorBottom;
            ImageView bgTopColorBottom = rootView.findViewById(id);
            if (bgTopColorBottom == null) {
                break missingId;
            }

            id = R.id.homeHeadLayout;
            LinearLayout homeHeadLayout = rootView.findViewById(id);
            if (homeHeadLayout == null) {
                break missingId;
            }

            id = R.id.pivIndicator;
            PointIndicatorView pivIndicator = rootView.findViewById(id);
            if (pivIndicator == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvActive;
            RecyclerView rvActive = rootView.findViewById(id);
            if (rvActive == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            TextView searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.sortTabLayout;
            MyTabLayout sortTabLayout = rootView.findViewById(id);
            if (sortTabLayout == null) {
                break missingId;
            }

            id = R.id.tabGroupLayout;
            LinearLayout tabGroupLayout = rootView.findViewById(id);
            if (tabGroupLayout == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvLocationCity;
            TextView tvLocationCity = rootView.findViewById(id);
            if (tvLocationCity == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; a view of another type
            // with every id present throws ClassCastException here rather than the missing-view
            // error.
            return new FragmentLifeBinding((RelativeLayout) rootView, adBanner, appbar, banner,
                    bannerLayout, bgTopColor, bgTopColorBottom, homeHeadLayout, pivIndicator,
                    refreshLayout, rvActive, searchLayout, sortTabLayout, tabGroupLayout,
                    toolbarLayout, topLayout, tvLocationCity, viewPager);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form,
        // which is what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding with a null field is ever handed out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
