/*
 * Gives typed access to the views of activity_country_code: a clearable search field with its
 * background image, a RecyclerView list, a side index bar, a text view named dialog, and a title
 * bar. Callers inflate it through either overload, which then calls bind. bind may also be used on
 * an existing tree. bind checks the six children in order and constructs the holder only when all
 * are found, otherwise it throws naming the first missing id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;
import com.norbetia.mall.widget.SideBar;

public final class ActivityCountryCodeBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final TextView dialog;

  /**
   * This field is bound from R.id.iv_search_bg; field names are the camel-case forms of the ids.
   */
  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final com.norbetia.mall.widget.TitleView titleView;

  private ActivityCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText clearEditText, @NonNull TextView dialog, @NonNull ImageView ivSearchBg,
      @NonNull RecyclerView list, @NonNull SideBar sidrbar,
      @NonNull com.norbetia.mall.widget.TitleView titleView) {
    this.rootView = rootView;
    this.clearEditText = clearEditText;
    this.dialog = dialog;
    this.ivSearchBg = ivSearchBg;
    this.list = list;
    this.sidrbar = sidrbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clearEditText;
      ClearEditText clearEditText = rootView.findViewById(id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      // The id uses underscores while the field does not, so when changing the layout, search for
      // iv_search_bg rather than ivSearchBg.
      id = R.id.iv_search_bg;
      ImageView ivSearchBg = rootView.findViewById(id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = rootView.findViewById(id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.norbetia.mall.widget.TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The holder is created only here, so every public field it exposes is non-null.
      return new ActivityCountryCodeBinding((ConstraintLayout) rootView, clearEditText, dialog,
          ivSearchBg, list, sidrbar, titleView);
    }
    // id is left at the value of the failed lookup. For example, a missing sidrbar gives a message
    // that ends in id/sidrbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
