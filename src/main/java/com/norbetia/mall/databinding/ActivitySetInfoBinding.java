/*
 * Binds the activity_set_info layout: eight child views plus the LinearLayout root are resolved
 * once and held in final fields. inflate builds the tree, optionally adds it to a parent, then
 * delegates to bind, which either returns a complete binding or throws naming the first absent id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

public final class ActivitySetInfoBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; it is the view passed to bind, not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView iconClear;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMaxNumber;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvWechatText;

  /**
   * Only bind calls this, after every lookup returned non-null, so all fields satisfy their
   * NonNull marks.
   */
  private ActivitySetInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etAccount, @NonNull ImageView iconClear, @NonNull TitleView titleView,
      @NonNull TextView tvMaxNumber, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvWechatText) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etAccount = etAccount;
    this.iconClear = iconClear;
    this.titleView = titleView;
    this.tvMaxNumber = tvMaxNumber;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvWechatText = tvWechatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the returned root is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for it without
    // adding the view; when attachToParent is true the code adds the view itself, and a null
    // parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order, so btnCommit is checked first and tvWechatText last;
    // findViewById also matches the root view itself, so an id set on the root satisfies its
    // lookup.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iconClear;
      ImageView iconClear = rootView.findViewById(id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvMaxNumber;
      TextView tvMaxNumber = rootView.findViewById(id);
      if (tvMaxNumber == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvWechatText;
      TextView tvWechatText = rootView.findViewById(id);
      if (tvWechatText == null) {
        break missingId;
      }

      return new ActivitySetInfoBinding((LinearLayout) rootView, btnCommit, etAccount, iconClear,
          titleView, tvMaxNumber, tvTip1, tvTip2, tvWechatText);
    }
    // id holds the value assigned just before the failing lookup, so the message names that view;
    // for example, an absent tvTip2 gives a name ending in id/tvTip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
