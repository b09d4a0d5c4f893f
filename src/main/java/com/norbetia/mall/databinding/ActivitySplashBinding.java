/*
 * Binds the activity_splash layout: its ConstraintLayout root, which is also exposed as
 * rootLayout, together with five children found by id. inflate builds the tree and passes it to
 * bind, which resolves the children in order and throws naming the first one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activeLayout;

  @NonNull
  public final ImageView imgActive;

  @NonNull
  public final ImageView imgSplash;

  /**
   * The same object as rootView and getRoot(); it is obtained from the root by a cast, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvClose;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activeLayout, @NonNull ImageView imgActive,
      @NonNull ImageView imgSplash, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.imgActive = imgActive;
    this.imgSplash = imgSplash;
    this.rootLayout = rootLayout;
    this.splashContainer = splashContainer;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent; attaching, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activeLayout;
      RelativeLayout activeLayout = rootView.findViewById(id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.imgActive;
      ImageView imgActive = rootView.findViewById(id);
      if (imgActive == null) {
        break missingId;
      }

      id = R.id.imgSplash;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      // rootLayout is the root itself, obtained by a cast instead of a lookup, so this step never
      // breaks; a root of another class throws ClassCastException here, before splashContainer and
      // tvClose are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.splashContainer;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so rootView and rootLayout are always
      // identical.
      return new ActivitySplashBinding((ConstraintLayout) rootView, activeLayout, imgActive,
          imgSplash, rootLayout, splashContainer, tvClose);
    }
    // For example, with tvClose absent, id still holds R.id.tvClose and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
