/*
 * Binds the activity_not_disturb_setting layout: a LinearLayout root with a Button, two
 * LinearLayouts, two TextViews and a TitleView. inflate builds the tree and calls bind, which
 * resolves the six children in declaration order and throws an exception naming the first absent
 * one. Once an instance exists, its fields are non-null for its whole life.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

public final class ActivityNotDisturbSettingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCommit;

    @NonNull
    public final LinearLayout endTimeLayout;

    @NonNull
    public final LinearLayout startTimeLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    private ActivityNotDisturbSettingBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCommit, @NonNull LinearLayout endTimeLayout,
            @NonNull LinearLayout startTimeLayout, @NonNull TitleView titleView,
            @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.endTimeLayout = endTimeLayout;
        this.startTimeLayout = startTimeLayout;
        this.titleView = titleView;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotDisturbSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached, and its layout_ attributes from
        // the XML are not turned into LayoutParams because there is no parent to build them from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotDisturbSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the LinearLayout root itself, which bind needs
        // to cast; attaching through the inflater would return parent instead. This is why addView
        // is called separately, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_not_disturb_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotDisturbSettingBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btnCommit;
            Button btnCommit = rootView.findViewById(id);
            if (btnCommit == null) {
                break missingId;
            }

            // A null here, or in any later lookup, skips the remaining lookups, so the exception
            // reports endTimeLayout even if tvStartTime is also missing.
            id = R.id.endTimeLayout;
            LinearLayout endTimeLayout = rootView.findViewById(id);
            if (endTimeLayout == null) {
                break missingId;
            }

            id = R.id.startTimeLayout;
            LinearLayout startTimeLayout = rootView.findViewById(id);
            if (startTimeLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvEndTime;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvStartTime;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            return new ActivityNotDisturbSettingBinding((LinearLayout) rootView, btnCommit,
                    endTimeLayout, startTimeLayout, titleView, tvEndTime, tvStartTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
