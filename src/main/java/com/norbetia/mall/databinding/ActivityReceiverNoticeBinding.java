/*
 * Binds the activity_receiver_notice layout, whose root ConstraintLayout is the only view it
 * exposes: once privately as the root and once as the public layout field. bind does no child
 * lookups, so it succeeds for any non-null ConstraintLayout root.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ActivityReceiverNoticeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    private ActivityReceiverNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReceiverNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceiverNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_receiver_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReceiverNoticeBinding bind(@NonNull View rootView) {
        // With no findViewById call to fail, a null root would otherwise pass the casts and be
        // stored into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout field is the root view itself, so both fields reference the same object; a
        // root that is not a ConstraintLayout throws ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        return new ActivityReceiverNoticeBinding((ConstraintLayout) rootView, layout);
    }
}
