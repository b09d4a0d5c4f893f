/*
 * Wraps the views of the item_circle layout so callers reach each child as a typed, non-null field
 * instead of searching by ID. Either inflate overload builds the view tree and hands its root to
 * bind, which looks up every required child once and passes them all to the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. The object only holds references
 * and never reads or changes the views. getRoot returns the CardView at the top of the layout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lzy.ninegrid.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class ItemCircleBinding implements ViewBinding {
    /**
     * Top of the layout, reachable only through getRoot, and typed as CardView because bind casts
     * the root to that class.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final LinearLayout goodInfoLayout;

    @NonNull
    public final ImageView iconPlatform;

    @NonNull
    public final RoundedImageView imgGood;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final LinearLayout layout3;

    /**
     * Image grid widget from the lzy ninegrid library; despite the rv prefix, bind assigns it to a
     * NineGridView variable, so the element with this ID must be that class or a subclass, or a
     * ClassCastException follows.
     */
    @NonNull
    public final NineGridView rvImages;

    @NonNull
    public final TextView tvBuyCommission;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDiscountPrice;

    @NonNull
    public final TextView tvShareCommission;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * view2 and view3 are held as plain View, so any view class in the layout satisfies them.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemCircleBinding(@NonNull CardView rootView, @NonNull TextView btnShare,
            @NonNull RelativeLayout detailLayout, @NonNull LinearLayout goodInfoLayout,
            @NonNull ImageView iconPlatform, @NonNull RoundedImageView imgGood,
            @NonNull ImageView imgHead, @NonNull LinearLayout layout2,
            @NonNull LinearLayout layout3, @NonNull NineGridView rvImages,
            @NonNull TextView tvBuyCommission, @NonNull TextView tvContent, @NonNull TextView tvDesc,
            @NonNull TextView tvDiscountPrice, @NonNull TextView tvShareCommission,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View view2,
            @NonNull View view3) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.detailLayout = detailLayout;
        this.goodInfoLayout = goodInfoLayout;
        this.iconPlatform = iconPlatform;
        this.imgGood = imgGood;
        this.imgHead = imgHead;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.rvImages = rvImages;
        this.tvBuyCommission = tvBuyCommission;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvShareCommission = tvShareCommission;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater while the attach flag given to it is always false, so layout
     * params are built from the parent without attaching; attaching then happens by hand, and only
     * when asked. With attachToParent true, parent must be non-null, since addView is called on
     * it.
     */
    @NonNull
    public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root in every case, so a layout lacking a required ID fails here
        // with the same exception as a direct bind call.
        return bind(root);
    }

    /**
     * Looks up all eighteen children with findViewById, which checks rootView and its descendants,
     * in the fixed order below, and stops at the first one not found.
     */
    @NonNull
    public static ItemCircleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor; id still
        // holds the last ID tried, which the code after the block reports. Example: if btnShare
        // through tvContent are found but tvDesc is not, id equals R.id.tvDesc at the break.
        missingId: {
            id = R.id.btnShare;
            TextView btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            RelativeLayout detailLayout = rootView.findViewById(id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.goodInfoLayout;
            LinearLayout goodInfoLayout = rootView.findViewById(id);
            if (goodInfoLayout == null) {
                break missingId;
            }

            id = R.id.iconPlatform;
            ImageView iconPlatform = rootView.findViewById(id);
            if (iconPlatform == null) {
                break missingId;
            }

            id = R.id.imgGood;
            RoundedImageView imgGood = rootView.findViewById(id);
            if (imgGood == null) {
                break missingId;
            }

            id = R.id.imgHead;
            ImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout layout2 = rootView.findViewById(id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            LinearLayout layout3 = rootView.findViewById(id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.rvImages;
            NineGridView rvImages = rootView.findViewById(id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tvBuyCommission;
            TextView tvBuyCommission = rootView.findViewById(id);
            if (tvBuyCommission == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDiscountPrice;
            TextView tvDiscountPrice = rootView.findViewById(id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tvShareCommission;
            TextView tvShareCommission = rootView.findViewById(id);
            if (tvShareCommission == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException
            // if rootView is not a CardView.
            return new ItemCircleBinding((CardView) rootView, btnShare, detailLayout, goodInfoLayout,
                    iconPlatform, imgGood, imgHead, layout2, layout3, rvImages, tvBuyCommission,
                    tvContent, tvDesc, tvDiscountPrice, tvShareCommission, tvTime, tvTitle, view2,
                    view3);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // ends in id/tvDesc in the example above rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
