/*
 * Gives typed access to the two views of the fragment_life_list layout, a FrameLayout and a
 * RecyclerView, under a LinearLayout root. inflate inflates without attaching, adds the root to
 * parent only on request and hands it to bind, which returns an instance only when both ids are
 * found and otherwise throws naming the one that is missing.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class FragmentLifeListBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView rvMtLife;

    private FragmentLifeListBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout rootLayout, @NonNull RecyclerView rvMtLife) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rvMtLife = rvMtLife;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLifeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root; with true it would
        // return parent, which bind would then cast to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_life_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLifeListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // rootLayout is checked before rvMtLife, so when both are absent the message names
        // rootLayout.
        missingId:
        {
            id = R.id.rootLayout;
            FrameLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.rvMtLife;
            RecyclerView rvMtLife = rootView.findViewById(id);
            if (rvMtLife == null) {
                break missingId;
            }

            // rootView must be this layout's LinearLayout root for the cast to succeed.
            return new FragmentLifeListBinding((LinearLayout) rootView, rootLayout, rvMtLife);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first id that was not found, and no
        // instance is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
