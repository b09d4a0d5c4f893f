/*
 * Binds the main screen layout, a LinearLayout root holding a navigation bar and a title view.
 * inflate creates the tree and passes it to bind, which looks up navigationBar then titleView and
 * throws, naming the first one absent.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyEasyNavigationBar;
import com.norbetia.mall.widget.TitleView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a looked-up child: bind stores the root here as well, so layout and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MyEasyNavigationBar navigationBar;

  @NonNull
  public final TitleView titleView;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull MyEasyNavigationBar navigationBar, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.layout = layout;
    this.navigationBar = navigationBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a non-LinearLayout root fails with ClassCastException even
      // when both children exist.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.navigationBar;
      MyEasyNavigationBar navigationBar = rootView.findViewById(R.id.navigationBar);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, layout, navigationBar, titleView);
    }
    // id holds whichever of the two lookups returned null; if both are missing, navigationBar is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
