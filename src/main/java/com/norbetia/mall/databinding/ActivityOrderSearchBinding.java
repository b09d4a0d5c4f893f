/*
 * Binds the activity_order_search layout: a LinearLayout root holding a ClearEditText, an
 * ImageView, a MyTabLayout, a ViewPager, an inner LinearLayout and a TextView. inflate builds the
 * tree and calls bind, which resolves the six children by ID in order and throws an exception
 * naming the first one absent. Every field of a built instance is therefore non-null.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;
import com.norbetia.mall.widget.MyTabLayout;

public final class ActivityOrderSearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final ImageView iconBack;

    /**
     * Typed as MyTabLayout, so the view under R.id.tabLayout must be that class or a subclass, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final MyTabLayout tabLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final ViewPager viewPager;

    private ActivityOrderSearchBinding(@NonNull LinearLayout rootView,
            @NonNull ClearEditText etSearch, @NonNull ImageView iconBack,
            @NonNull MyTabLayout tabLayout, @NonNull LinearLayout titleLayout,
            @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.iconBack = iconBack;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind; parent
        // only shapes LayoutParams, and attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_order_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.etSearch;
            ClearEditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            // Unlike the navigation search binding, this layout uses the IDs iconBack and
            // tvSearch, so the constants differ even though the field names match.
            id = R.id.iconBack;
            ImageView iconBack = rootView.findViewById(id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            MyTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityOrderSearchBinding((LinearLayout) rootView, etSearch, iconBack,
                    tabLayout, titleLayout, tvSearch, viewPager);
        }
        // id still holds the ID whose lookup returned null, turned into a readable name such as
        // one ending in "id/viewPager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
