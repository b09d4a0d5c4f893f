/*
 * Gives typed access to six views of the fragment_life_search layout: a delete ImageView, a
 * LabelsView, a search-history LinearLayout and TextView, a SmartRefreshLayout and a RecyclerView,
 * all under a LinearLayout root. Both inflate overloads end in bind: the layout is inflated
 * unattached, added to parent only when asked, and then searched by id. bind resolves the ids in
 * the order the fields are declared and either returns a complete instance or throws for the first
 * id it cannot find, so a binding that exists never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLifeSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final LabelsView labels;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvMtLife;

    @NonNull
    public final LinearLayout searchHistoryLayout;

    @NonNull
    public final TextView tvSearchHistory;

    /**
     * Stores the references bind has already checked; nothing here looks up or validates views.
     */
    private FragmentLifeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
            @NonNull LabelsView labels, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvMtLife, @NonNull LinearLayout searchHistoryLayout,
            @NonNull TextView tvSearchHistory) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.labels = labels;
        this.refreshLayout = refreshLayout;
        this.rvMtLife = rvMtLife;
        this.searchHistoryLayout = searchHistoryLayout;
        this.tvSearchHistory = tvSearchHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLifeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifeSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root comes back rather than parent; attaching, if
        // wanted, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_life_search, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLifeSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Ids are checked in the order imgDelete, labels, refreshLayout, rvMtLife,
        // searchHistoryLayout, tvSearchHistory; a layout lacking only labels and tvSearchHistory
        // fails with a message naming labels.
        missingId:
        {
            id = R.id.imgDelete;
            ImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.labels;
            LabelsView labels = rootView.findViewById(id);
            if (labels == null) {
                break missingId;
            }

            // findViewById searches only below rootView, so views with the same id name in other
            // layouts do not affect this lookup.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvMtLife;
            RecyclerView rvMtLife = rootView.findViewById(id);
            if (rvMtLife == null) {
                break missingId;
            }

            id = R.id.searchHistoryLayout;
            LinearLayout searchHistoryLayout = rootView.findViewById(id);
            if (searchHistoryLayout == null) {
                break missingId;
            }

            id = R.id.tvSearchHistory;
            TextView tvSearchHistory = rootView.findViewById(id);
            if (tvSearchHistory == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentLifeSearchBinding((LinearLayout) rootView, imgDelete, labels,
                    refreshLayout, rvMtLife, searchHistoryLayout, tvSearchHistory);
        }
        // Reached only by a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
