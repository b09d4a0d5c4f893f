/*
 * Holds typed references to the views of the activity_navigation_search layout: a LinearLayout
 * root with a ClearEditText, an ImageView, a RecyclerView and a TextView. Callers get an instance
 * from inflate, which inflates the layout and hands it to bind, or from bind directly on a view
 * that is already inflated. bind looks up every child by ID and throws if one is absent, so each
 * public field of a built instance is non-null.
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

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;

public final class ActivityNavigationSearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final TextView tvSearch;

    private ActivityNavigationSearchBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etSearch, @NonNull ImageView iconBack, @NonNull RecyclerView rvSearch, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.iconBack = iconBack;
        this.rvSearch = rvSearch;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavigationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavigationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the LinearLayout root itself
        // rather than parent; parent only shapes LayoutParams, and passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_navigation_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNavigationSearchBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.etSearch;
            ClearEditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            // The field iconBack comes from the ID icon_back, and tvSearch below from tv_search;
            // renaming a layout ID means changing the constant here.
            id = R.id.icon_back;
            ImageView iconBack = rootView.findViewById(id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.rvSearch;
            RecyclerView rvSearch = rootView.findViewById(id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            return new ActivityNavigationSearchBinding((LinearLayout) rootView, etSearch, iconBack,
                    rvSearch, tvSearch);
        }
        // Reached only through a break, so id holds the first missing ID in lookup order; a
        // missing icon_back gives a message ending in "id/icon_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
