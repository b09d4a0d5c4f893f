/*
 * Binds the activity_order_detail layout: a LinearLayout root with two ImageViews, a
 * RelativeLayout, a SmartRefreshLayout, a RecyclerView and nine TextViews. inflate creates the
 * tree and passes it to bind. bind finds each of the fourteen children by ID in order, stops at
 * the first null and throws an exception naming that ID; otherwise it builds the instance, which
 * only holds the references.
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

import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    /**
     * findViewById matches by ID alone and the type comes from the assignment, so a view with this
     * ID that is not a SmartRefreshLayout fails in bind with ClassCastException, not with the
     * missing-view message.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvOrder;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvAllOrder;

    @NonNull
    public final TextView tvAllStatus;

    @NonNull
    public final TextView tvCompleteStatus;

    @NonNull
    public final TextView tvFansOrder;

    @NonNull
    public final TextView tvInvalidStatus;

    @NonNull
    public final TextView tvMyOrder;

    @NonNull
    public final TextView tvPartnerOrder;

    @NonNull
    public final TextView tvPayStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Nine TextView parameters sit side by side, so the call at the end of bind must keep this
     * exact order; a swap compiles but attaches, for example, tvPayStatus's view to
     * tvPartnerOrder.
     */
    private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivSearch, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvOrder, @NonNull RelativeLayout titleLayout,
            @NonNull TextView tvAllOrder, @NonNull TextView tvAllStatus,
            @NonNull TextView tvCompleteStatus, @NonNull TextView tvFansOrder,
            @NonNull TextView tvInvalidStatus, @NonNull TextView tvMyOrder,
            @NonNull TextView tvPartnerOrder, @NonNull TextView tvPayStatus,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.refreshLayout = refreshLayout;
        this.rvOrder = rvOrder;
        this.titleLayout = titleLayout;
        this.tvAllOrder = tvAllOrder;
        this.tvAllStatus = tvAllStatus;
        this.tvCompleteStatus = tvCompleteStatus;
        this.tvFansOrder = tvFansOrder;
        this.tvInvalidStatus = tvInvalidStatus;
        this.tvMyOrder = tvMyOrder;
        this.tvPartnerOrder = tvPartnerOrder;
        this.tvPayStatus = tvPayStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent LayoutParams; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the LinearLayout root rather than
        // parent, and attaching happens below; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be named in the exception.
        int id;
        // Every null lookup breaks out to the error path below, skipping the constructor, and id
        // still names the view that failed.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvOrder;
            RecyclerView rvOrder = rootView.findViewById(id);
            if (rvOrder == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // The nine TextView lookups run in the order shown after titleLayout; when several are
            // missing, the exception names only the earliest, so tvAllOrder is reported before
            // tvTitle.
            id = R.id.tvAllOrder;
            TextView tvAllOrder = rootView.findViewById(id);
            if (tvAllOrder == null) {
                break missingId;
            }

            id = R.id.tvAllStatus;
            TextView tvAllStatus = rootView.findViewById(id);
            if (tvAllStatus == null) {
                break missingId;
            }

            id = R.id.tvCompleteStatus;
            TextView tvCompleteStatus = rootView.findViewById(id);
            if (tvCompleteStatus == null) {
                break missingId;
            }

            id = R.id.tvFansOrder;
            TextView tvFansOrder = rootView.findViewById(id);
            if (tvFansOrder == null) {
                break missingId;
            }

            id = R.id.tvInvalidStatus;
            TextView tvInvalidStatus = rootView.findViewById(id);
            if (tvInvalidStatus == null) {
                break missingId;
            }

            id = R.id.tvMyOrder;
            TextView tvMyOrder = rootView.findViewById(id);
            if (tvMyOrder == null) {
                break missingId;
            }

            id = R.id.tvPartnerOrder;
            TextView tvPartnerOrder = rootView.findViewById(id);
            if (tvPartnerOrder == null) {
                break missingId;
            }

            id = R.id.tvPayStatus;
            TextView tvPayStatus = rootView.findViewById(id);
            if (tvPayStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, matching the return type of
            // getRoot.
            return new ActivityOrderDetailBinding((LinearLayout) rootView, ivBack, ivSearch,
                    refreshLayout, rvOrder, titleLayout, tvAllOrder, tvAllStatus, tvCompleteStatus,
                    tvFansOrder, tvInvalidStatus, tvMyOrder, tvPartnerOrder, tvPayStatus, tvTitle);
        }
        // For a missing rvOrder, the message is "Missing required view with ID: " plus a resource
        // name of the form package:id/rvOrder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
