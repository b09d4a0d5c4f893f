/*
 * Holds typed references to the children of the item_home_adapter layout, a CardView containing an
 * ad slot, an icon, a goods image, a title, a label and a price row split into several text views.
 * inflate creates the tree and passes its root to bind, which finds the eleven children by ID and
 * hands them to the private constructor. Any missing child makes bind throw, so a returned binding
 * always has all eleven fields set. getRoot returns the CardView.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class ItemHomeAdapterBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * FrameLayout slot for ad content; bind requires it in the layout.
     */
    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundedImageView imgGood;

    @NonNull
    public final LinearLayout priceLayout;

    /**
     * Looked up by ID like the others, so it may be the CardView root itself only if that root
     * carries this ID, since findViewById also checks the view it is called on; otherwise it is a
     * descendant.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvPriceBehind;

    @NonNull
    public final TextView tvPriceDiscount;

    @NonNull
    public final TextView tvPriceFront;

    @NonNull
    public final TextView tvPriceSymbol;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private ItemHomeAdapterBinding(@NonNull CardView rootView, @NonNull FrameLayout adLayout,
            @NonNull ImageView iconImage, @NonNull RoundedImageView imgGood,
            @NonNull LinearLayout priceLayout, @NonNull LinearLayout rootLayout,
            @NonNull TextView tvLabel, @NonNull TextView tvPriceBehind,
            @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceFront,
            @NonNull TextView tvPriceSymbol, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.iconImage = iconImage;
        this.imgGood = imgGood;
        this.priceLayout = priceLayout;
        this.rootLayout = rootLayout;
        this.tvLabel = tvLabel;
        this.tvPriceBehind = tvPriceBehind;
        this.tvPriceDiscount = tvPriceDiscount;
        this.tvPriceFront = tvPriceFront;
        this.tvPriceSymbol = tvPriceSymbol;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent only for layout params and never attaches; addView runs
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemHomeAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eleven children in a fixed order, adLayout first and tvTitle last, stopping at
     * the first that is not found.
     */
    @NonNull
    public static ItemHomeAdapterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves id at the failed lookup. Example: with adLayout, iconImage and imgGood
        // present but priceLayout absent, id equals R.id.priceLayout, and the code below names it.
        missingId: {
            id = R.id.adLayout;
            FrameLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.imgGood;
            RoundedImageView imgGood = rootView.findViewById(id);
            if (imgGood == null) {
                break missingId;
            }

            id = R.id.priceLayout;
            LinearLayout priceLayout = rootView.findViewById(id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvPriceBehind;
            TextView tvPriceBehind = rootView.findViewById(id);
            if (tvPriceBehind == null) {
                break missingId;
            }

            id = R.id.tvPriceDiscount;
            TextView tvPriceDiscount = rootView.findViewById(id);
            if (tvPriceDiscount == null) {
                break missingId;
            }

            id = R.id.tvPriceFront;
            TextView tvPriceFront = rootView.findViewById(id);
            if (tvPriceFront == null) {
                break missingId;
            }

            id = R.id.tvPriceSymbol;
            TextView tvPriceSymbol = rootView.findViewById(id);
            if (tvPriceSymbol == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when no lookup returned null; the root must be a CardView or the cast
            // throws.
            return new ItemHomeAdapterBinding((CardView) rootView, adLayout, iconImage, imgGood,
                    priceLayout, rootLayout, tvLabel, tvPriceBehind, tvPriceDiscount, tvPriceFront,
                    tvPriceSymbol, tvTitle);
        }
        // Resolves the failed numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
