/*
 * Binds the activity_scan_code layout: a FrameLayout root holding the FrameLayout flMyContainer
 * and a TitleView. inflate builds the tree and calls bind, which finds both children by ID and
 * throws an exception naming the first one absent.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

public final class ActivityScanCodeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up from R.id.fl_my_container, whose spelling differs from the field name.
     */
    @NonNull
    public final FrameLayout flMyContainer;

    @NonNull
    public final TitleView titleView;

    private ActivityScanCodeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flMyContainer, @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.flMyContainer = flMyContainer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the FrameLayout root, not parent, reaches bind; the addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanCodeBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be named in the exception.
        int id;
        // If fl_my_container is missing, titleView is never looked up and the message names a
        // resource ending in "id/fl_my_container".
        missingId: {
            id = R.id.fl_my_container;
            FrameLayout flMyContainer = rootView.findViewById(id);
            if (flMyContainer == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new ActivityScanCodeBinding((FrameLayout) rootView, flMyContainer, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
