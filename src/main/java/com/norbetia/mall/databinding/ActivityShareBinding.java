/*
 * Binds the activity_share layout, whose RelativeLayout root holds fourteen required children,
 * among them rounded image views, a page indicator and a RecyclerViewPager. Callers either inflate
 * the layout or pass an already inflated tree to bind, and get back one object whose final fields
 * point at each child. bind checks the children one by one in field order and stops at the first
 * missing one, throwing with its resource name; a complete set goes straight into the private
 * constructor.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;
import com.norbetia.mall.widget.recyclerview.RecyclerViewPager;
import com.rd.PageIndicatorView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; topLayout and activeLayoutPoster are separate
   * RelativeLayouts found by id, not this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activeLayoutPoster;

  @NonNull
  public final ImageView background;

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

  @NonNull
  public final RecyclerViewPager viewpager;

  /**
   * Each field is final and assigned once here, so a binding always points at the children found
   * during bind.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activeLayoutPoster, @NonNull ImageView background,
      @NonNull RoundedImageView imageBgPoster, @NonNull RoundedImageView imgInviteCodePoster,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull FrameLayout saveLocalLayout,
      @NonNull FrameLayout shareLayout, @NonNull FrameLayout shareLinkLayout,
      @NonNull TitleView titleView, @NonNull RelativeLayout topLayout, @NonNull TextView tvCopy,
      @NonNull TextView tvInviteCode2, @NonNull TextView tvInviteCodePoster,
      @NonNull RecyclerViewPager viewpager) {
    this.rootView = rootView;
    this.activeLayoutPoster = activeLayoutPoster;
    this.background = background;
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
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the addView
   * branch is never reached.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root rather than the
    // parent, which it would return if it attached; attaching is done by the branch that follows.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // Requires a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Each step reassigns id before its lookup, so whatever id holds on a break is exactly the
    // view that was missing.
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

      // findViewById has a generic return type, so a view of another class under this id fails
      // here with ClassCastException rather than taking the missing-id path.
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

      id = R.id.viewpager;
      RecyclerViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new ActivityShareBinding((RelativeLayout) rootView, activeLayoutPoster, background,
          imageBgPoster, imgInviteCodePoster, pageIndicatorView, saveLocalLayout, shareLayout,
          shareLinkLayout, titleView, topLayout, tvCopy, tvInviteCode2, tvInviteCodePoster,
          viewpager);
    }
    // Reached only through a break; the name has the form package:id/entry, so an absent tvCopy
    // gives a message ending in id/tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
