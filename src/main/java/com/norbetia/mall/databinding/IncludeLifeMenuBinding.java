/*
 * Gives typed access to the views of the include_life_menu layout: four FrameLayouts, four
 * TextViews and the LinearLayout root, which is also published as sortTitleLayout. Inflating goes
 * through bind, which looks the children up by id in field order and hands them to the private
 * constructor. bind can also be called on a tree inflated elsewhere. A missing child stops binding
 * with an exception naming its id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

@SuppressWarnings("unused")
public final class IncludeLifeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout allSortLayout;

  @NonNull
  public final FrameLayout nearbyLayout;

  @NonNull
  public final FrameLayout screenLayout;

  @NonNull
  public final FrameLayout sortLayout;

  /**
   * Same object as rootView; bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout sortTitleLayout;

  @NonNull
  public final TextView tvAllSort;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSort;

  private IncludeLifeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout allSortLayout, @NonNull FrameLayout nearbyLayout,
      @NonNull FrameLayout screenLayout, @NonNull FrameLayout sortLayout,
      @NonNull LinearLayout sortTitleLayout, @NonNull TextView tvAllSort,
      @NonNull TextView tvNearby, @NonNull TextView tvScreen, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.allSortLayout = allSortLayout;
    this.nearbyLayout = nearbyLayout;
    this.screenLayout = screenLayout;
    this.sortLayout = sortLayout;
    this.sortTitleLayout = sortTitleLayout;
    this.tvAllSort = tvAllSort;
    this.tvNearby = tvNearby;
    this.tvScreen = tvScreen;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLifeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-supplied layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLifeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout's root, not the parent. A
    // requested attachment is done next by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_life_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLifeMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first null. If tvScreen were missing, id would hold
    // R.id.tvScreen, tvSort would never be searched, and control would fall through to the throw.
    missingId: {
      id = R.id.allSortLayout;
      FrameLayout allSortLayout = (FrameLayout) rootView.findViewById(id);
      if (allSortLayout == null) {
        break missingId;
      }

      id = R.id.nearbyLayout;
      FrameLayout nearbyLayout = (FrameLayout) rootView.findViewById(id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.screenLayout;
      FrameLayout screenLayout = (FrameLayout) rootView.findViewById(id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      FrameLayout sortLayout = (FrameLayout) rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      // This is the root itself, so no null check applies. The cast fails with ClassCastException
      // unless the layout's root is a LinearLayout.
      LinearLayout sortTitleLayout = (LinearLayout) rootView;

      id = R.id.tvAllSort;
      TextView tvAllSort = (TextView) rootView.findViewById(id);
      if (tvAllSort == null) {
        break missingId;
      }

      id = R.id.tvNearby;
      TextView tvNearby = (TextView) rootView.findViewById(id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tvScreen;
      TextView tvScreen = (TextView) rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = (TextView) rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      return new IncludeLifeMenuBinding((LinearLayout) rootView, allSortLayout, nearbyLayout,
          screenLayout, sortLayout, sortTitleLayout, tvAllSort, tvNearby, tvScreen, tvSort);
    }
    // Only reached via break, with id naming the absent view; getResourceName yields its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
