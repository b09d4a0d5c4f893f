/*
 * Gives typed access to the views of the activity_view_skeleton layout so callers need no lookups
 * of their own. Both inflate overloads build the layout and pass its root to bind, which finds
 * each required view by id in a fixed order and hands them all to the private constructor. bind
 * throws at the first id it cannot find, so an instance exists only when every field refers to a
 * real view. The binding only looks views up and changes no view property.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

/**
 * A view binding class for the layout file res/layout/activity_view_skeleton.xml.
 * <p/>
 * As a ViewBinding, an instance of this class directly references all of the Views that have
 * IDs in the corresponding layout. In the case of merge layouts, any content views
 * are not included.
 */
public final class ActivityViewSkeletonBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the view passed to bind, not one found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is non-null in any
   * instance that bind returns.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View img1;

  @NonNull
  public final View img2;

  @NonNull
  public final View img3;

  @NonNull
  public final View img4;

  @NonNull
  public final View img5;

  @NonNull
  public final View imgBanner;

  /**
   * The five LinearLayout fields are the only ones typed more narrowly than View; the rest expose
   * only View methods unless the caller casts.
   */
  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final View tv1;

  @NonNull
  public final View tv2;

  @NonNull
  public final View tv3;

  @NonNull
  public final View tv4;

  @NonNull
  public final View tv5;

  @NonNull
  public final View view10;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityViewSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View img1, @NonNull View img2,
      @NonNull View img3, @NonNull View img4, @NonNull View img5, @NonNull View imgBanner,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layout5, @NonNull LinearLayout sortLayout, @NonNull View tv1,
      @NonNull View tv2, @NonNull View tv3, @NonNull View tv4, @NonNull View tv5,
      @NonNull View view10) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.imgBanner = imgBanner;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.sortLayout = sortLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere; the caller must add getRoot()
    // to a hierarchy or pass it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attachment to the check below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so a layout lacking a required id throws here
    // after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityViewSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and landing on the
    // throw with id still holding the failed id. Lookups run in field order, so only the first
    // missing view is reported: if img3 is absent, divider_1, divider_2, img1 and img2 are found,
    // id becomes R.id.img3, and the error names img3 even if tv5 is also absent.
    missingId: {
      // Resource ids use underscores where fields use camel case: divider_1 fills divider1,
      // img_banner fills imgBanner and sort_layout fills sortLayout.
      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.img1;
      View img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      View img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      View img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      View img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      View img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img_banner;
      View imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.layout2;
      // findViewById is generic, so a view with this id that is not a LinearLayout fails with
      // ClassCastException here rather than being reported as missing.
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      View tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      View tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      View tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      View tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      View tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every id was found.
      return new ActivityViewSkeletonBinding((ConstraintLayout) rootView, divider1, divider2, img1,
          img2, img3, img4, img5, imgBanner, layout2, layout3, layout4, layout5, sortLayout, tv1,
          tv2, tv3, tv4, tv5, view10);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
