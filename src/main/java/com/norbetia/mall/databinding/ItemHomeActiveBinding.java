/*
 * Binds the item_home_active layout: a LinearLayout root holding a CardView and an ImageView.
 * inflate creates the tree and calls bind, which finds both children by ID and throws if one is
 * absent. The image ID comes from the com.hjq.shape library's R class instead of the app's own.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ItemHomeActiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView image;

    private ItemHomeActiveBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeActiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeActiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // Uses the ID declared in the com.hjq.shape library's resources, so the layout must
            // give the image that library's ID; an image ID from the app's own resources would not
            // match this lookup.
            id = com.hjq.shape.R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root must be a LinearLayout or the
            // cast throws.
            return new ItemHomeActiveBinding((LinearLayout) rootView, cardView, image);
        }
        // getResourceName works across packages, so a missing library ID is reported with the
        // library's package in its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
