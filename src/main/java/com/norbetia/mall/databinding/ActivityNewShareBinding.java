/*
 * Binds the activity_new_share layout: a RelativeLayout root holding fourteen named children,
 * among them image views, a BannerPager with a PageIndicatorView, three FrameLayout containers, a
 * TitleView and three text views. inflate builds the view tree and passes it to bind. bind
 * resolves each child in a fixed order, throws on the first absent one, and otherwise hands all of
 * them to the private constructor. The instance holds no other state; its fields are fixed
 * references into the inflated tree.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.joker.pager.BannerPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;
import com.rd.PageIndicatorView;

public final class ActivityNewShareBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activeLayoutPoster;

    @NonNull
    public final ImageView background;

    /**
     * Looked up from R.id.banner_pager0; every other field here has the same spelling as its ID.
     */
    @NonNull
    public final BannerPager bannerPager0;

    @NonNull
    public final RoundedImageView imageBgPoster;

    @NonNull
    public final RoundedImageView imgInviteCodePoster;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    @NonNull
    public final FrameLayout saveLocalLayout;

    @NonNull
    public final FrameLayout shareLayout;

    @NonNull
    public final FrameLayout shareLinkLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvInviteCode2;

    @NonNull
    public final TextView tvInviteCodePoster;

    /**
     * Argument order must match the call at the end of bind. Several neighbours share a type
     * (three FrameLayouts, three TextViews, two RoundedImageViews), so a swap would still compile
     * but bind views to the wrong fields.
     */
    private ActivityNewShareBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activeLayoutPoster, @NonNull ImageView background,
            @NonNull BannerPager bannerPager0, @NonNull RoundedImageView imageBgPoster,
            @NonNull RoundedImageView imgInviteCodePoster,
            @NonNull PageIndicatorView pageIndicatorView, @NonNull FrameLayout saveLocalLayout,
            @NonNull FrameLayout shareLayout, @NonNull FrameLayout shareLinkLayout,
            @NonNull TitleView titleView, @NonNull RelativeLayout topLayout,
            @NonNull TextView tvCopy, @NonNull TextView tvInviteCode2,
            @NonNull TextView tvInviteCodePoster) {
        this.rootView = rootView;
        this.activeLayoutPoster = activeLayoutPoster;
        this.background = background;
        this.bannerPager0 = bannerPager0;
        this.imageBgPoster = imageBgPoster;
        this.imgInviteCodePoster = imgInviteCodePoster;
        this.pageIndicatorView = pageIndicatorView;
        this.saveLocalLayout = saveLocalLayout;
        this.shareLayout = shareLayout;
        this.shareLinkLayout = shareLinkLayout;
        this.titleView = titleView;
        this.topLayout = topLayout;
        this.tvCopy = tvCopy;
        this.tvInviteCode2 = tvInviteCode2;
        this.tvInviteCodePoster = tvInviteCodePoster;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached and without parent-based
        // LayoutParams, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand, so the view given to bind
        // is the layout's own RelativeLayout rather than parent; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_new_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewShareBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path, with id still holding the ID that failed.
        missingId: {
            id = R.id.activeLayoutPoster;
            RelativeLayout activeLayoutPoster = rootView.findViewById(id);
            if (activeLayoutPoster == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.banner_pager0;
            BannerPager bannerPager0 = rootView.findViewById(id);
            if (bannerPager0 == null) {
                break missingId;
            }

            id = R.id.imageBgPoster;
            RoundedImageView imageBgPoster = rootView.findViewById(id);
            if (imageBgPoster == null) {
                break missingId;
            }

            id = R.id.imgInviteCodePoster;
            RoundedImageView imgInviteCodePoster = rootView.findViewById(id);
            if (imgInviteCodePoster == null) {
                break missingId;
            }

            id = R.id.pageIndicatorView;
            PageIndicatorView pageIndicatorView = rootView.findViewById(id);
            if (pageIndicatorView == null) {
                break missingId;
            }

            id = R.id.saveLocalLayout;
            FrameLayout saveLocalLayout = rootView.findViewById(id);
            if (saveLocalLayout == null) {
                break missingId;
            }

            id = R.id.shareLayout;
            FrameLayout shareLayout = rootView.findViewById(id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.shareLinkLayout;
            FrameLayout shareLinkLayout = rootView.findViewById(id);
            if (shareLinkLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvCopy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvInviteCode2;
            TextView tvInviteCode2 = rootView.findViewById(id);
            if (tvInviteCode2 == null) {
                break missingId;
            }

            id = R.id.tvInviteCodePoster;
            TextView tvInviteCodePoster = rootView.findViewById(id);
            if (tvInviteCodePoster == null) {
                break missingId;
            }

            // The cast needs the layout root to be a RelativeLayout; any other root type fails
            // here with ClassCastException rather than a missing-ID message.
            return new ActivityNewShareBinding((RelativeLayout) rootView, activeLayoutPoster,
                    background, bannerPager0, imageBgPoster, imgInviteCodePoster, pageIndicatorView,
                    saveLocalLayout, shareLayout, shareLinkLayout, titleView, topLayout, tvCopy,
                    tvInviteCode2, tvInviteCodePoster);
        }
        // getResourceName gives a "package:id/name" string, so a missing tvCopy yields "Missing
        // required view with ID: " followed by a name ending in "id/tvCopy". Only the first
        // missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
