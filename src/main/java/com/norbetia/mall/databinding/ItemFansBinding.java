/*
 * Binds the item_fans layout, a LinearLayout root holding an avatar image and three text fields.
 * inflate builds the tree and calls bind, which finds the four children by ID in a fixed order and
 * passes them to the private constructor. If any is missing, bind throws a NullPointerException
 * naming its ID rather than leaving a field null.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ItemFansBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvInviteTime;

    @NonNull
    public final TextView tvNickname;

    /**
     * Private, so every field is set only after bind has checked it for null.
     */
    private ItemFansBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
            @NonNull TextView tvContact, @NonNull TextView tvInviteTime,
            @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.tvContact = tvContact;
        this.tvInviteTime = tvInviteTime;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up imgHead, tvContact, tvInviteTime and tvNickname in that order with findViewById,
     * which searches the root and its descendants.
     */
    @NonNull
    public static ItemFansBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code while id keeps
        // the failing ID; for example, a layout without tvInviteTime leaves id equal to
        // R.id.tvInviteTime.
        missingId: {
            id = R.id.imgHead;
            ImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tvContact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tvInviteTime;
            TextView tvInviteTime = rootView.findViewById(id);
            if (tvInviteTime == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a LinearLayout or the
            // cast throws.
            return new ItemFansBinding((LinearLayout) rootView, imgHead, tvContact, tvInviteTime,
                    tvNickname);
        }
        // Resolves the failed ID to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
