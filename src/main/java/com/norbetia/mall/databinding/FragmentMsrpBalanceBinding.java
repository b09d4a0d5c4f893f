/*
 * Gives typed access to the fragment_msrp_balance layout, whose root view is itself a
 * SmartRefreshLayout holding a RecyclerView and three TextViews. The refreshLayout field is not
 * looked up by id as in the other bindings here: bind casts the root to SmartRefreshLayout and
 * stores that one object both as rootView and as refreshLayout. inflate inflates unattached, adds
 * the root to parent only on request, and passes it to bind, which returns a complete instance or
 * throws naming the first child id it could not find.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMsrpBalanceBinding implements ViewBinding {
    /**
     * The same object as refreshLayout; both fields are set from the view bind received.
     */
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBalanceList;

    @NonNull
    public final TextView tvMsrpMoney;

    @NonNull
    public final TextView tvPageTitle;

    @NonNull
    public final TextView tvType;

    private FragmentMsrpBalanceBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBalanceList,
            @NonNull TextView tvMsrpMoney, @NonNull TextView tvPageTitle,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvBalanceList = rvBalanceList;
        this.tvMsrpMoney = tvMsrpMoney;
        this.tvPageTitle = tvPageTitle;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsrpBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMsrpBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the SmartRefreshLayout root is returned rather than
        // parent.
        View root = inflater.inflate(R.layout.fragment_msrp_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMsrpBalanceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The root is the refresh layout, so no lookup or null check is needed; a root of
            // another type throws ClassCastException here before any child is looked up.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            // Children are checked in the order rvBalanceList, tvMsrpMoney, tvPageTitle, tvType;
            // the first null one ends the block and its id is the one reported.
            id = R.id.rvBalanceList;
            RecyclerView rvBalanceList = rootView.findViewById(id);
            if (rvBalanceList == null) {
                break missingId;
            }

            id = R.id.tvMsrpMoney;
            TextView tvMsrpMoney = rootView.findViewById(id);
            if (tvMsrpMoney == null) {
                break missingId;
            }

            id = R.id.tvPageTitle;
            TextView tvPageTitle = rootView.findViewById(id);
            if (tvPageTitle == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // The same root object is passed twice, as rootView and as refreshLayout.
            return new FragmentMsrpBalanceBinding((SmartRefreshLayout) rootView, refreshLayout,
                    rvBalanceList, tvMsrpMoney, tvPageTitle, tvType);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
