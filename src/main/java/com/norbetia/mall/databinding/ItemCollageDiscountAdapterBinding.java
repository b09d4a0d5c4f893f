/*
 * Holds typed references to the children of the item_collage_discount_adapter layout: a countdown
 * block, a goods image, a tag, a title and a price row. inflate creates the tree and passes its
 * root to bind, which finds the thirteen children by ID and hands them with the root to the
 * private constructor. A layout that lacks any of them makes bind throw instead of returning a
 * partly filled object. The fields are final, so one instance stays tied to one view tree.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.SnapUpCountDownTimerView;
import com.view.text.TagTextView;

public final class ItemCollageDiscountAdapterBinding implements ViewBinding {
    /**
     * Root LinearLayout of the inflated tree, distinct from the field rootLayout, which bind finds
     * by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout countDownLayout;

    /**
     * Countdown widget from the app's own widget package, looked up as its exact class.
     */
    @NonNull
    public final SnapUpCountDownTimerView countDownTimerView;

    @NonNull
    public final RoundedImageView imgGood;

    @NonNull
    public final LinearLayout priceLayout;

    /**
     * Found with findViewById, which also checks the view it is called on, so this may be the root
     * itself if the root carries this ID, or a descendant otherwise.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed as AppCompatTextView, so the element with this ID must be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView tagText;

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
    public final TextView tvPriceText;

    /**
     * Title uses TagTextView from the com.view.text library instead of a plain TextView, so its
     * lookup fails with ClassCastException if the layout uses another class.
     */
    @NonNull
    public final TagTextView tvTitle;

    /**
     * Private so that every instance passes through bind's null checks first.
     */
    private ItemCollageDiscountAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout countDownLayout,
            @NonNull SnapUpCountDownTimerView countDownTimerView,
            @NonNull RoundedImageView imgGood, @NonNull LinearLayout priceLayout,
            @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tagText,
            @NonNull TextView tvLabel, @NonNull TextView tvPriceBehind,
            @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceFront,
            @NonNull TextView tvPriceSymbol, @NonNull TextView tvPriceText,
            @NonNull TagTextView tvTitle) {
        this.rootView = rootView;
        this.countDownLayout = countDownLayout;
        this.countDownTimerView = countDownTimerView;
        this.imgGood = imgGood;
        this.priceLayout = priceLayout;
        this.rootLayout = rootLayout;
        this.tagText = tagText;
        this.tvLabel = tvLabel;
        this.tvPriceBehind = tvPriceBehind;
        this.tvPriceDiscount = tvPriceDiscount;
        this.tvPriceFront = tvPriceFront;
        this.tvPriceSymbol = tvPriceSymbol;
        this.tvPriceText = tvPriceText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollageDiscountAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent for layout params but never lets the inflater attach; addView runs
     * only when attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static ItemCollageDiscountAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_collage_discount_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the thirteen children in a fixed order, countDownLayout first and tvTitle last,
     * stopping at the first ID that returns null.
     */
    @NonNull
    public static ItemCollageDiscountAdapterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves id at the lookup that failed. Example: if countDownLayout and
        // countDownTimerView are found but imgGood is not, id equals R.id.imgGood, and the code
        // after the block names that ID.
        missingId: {
            id = R.id.countDownLayout;
            LinearLayout countDownLayout = rootView.findViewById(id);
            if (countDownLayout == null) {
                break missingId;
            }

            id = R.id.countDownTimerView;
            SnapUpCountDownTimerView countDownTimerView = rootView.findViewById(id);
            if (countDownTimerView == null) {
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

            id = R.id.tagText;
            AppCompatTextView tagText = rootView.findViewById(id);
            if (tagText == null) {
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

            id = R.id.tvPriceText;
            TextView tvPriceText = rootView.findViewById(id);
            if (tvPriceText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TagTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when no lookup returned null; the root is cast to LinearLayout here.
            return new ItemCollageDiscountAdapterBinding((LinearLayout) rootView, countDownLayout,
                    countDownTimerView, imgGood, priceLayout, rootLayout, tagText, tvLabel,
                    tvPriceBehind, tvPriceDiscount, tvPriceFront, tvPriceSymbol, tvPriceText,
                    tvTitle);
        }
        // Converts the failed numeric ID into its resource name so the NullPointerException
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
