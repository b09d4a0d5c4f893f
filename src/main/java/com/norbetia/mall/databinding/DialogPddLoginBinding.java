/*
 * Exposes a LinearLayout root with a Button and two ImageViews as final fields. The inflate path
 * and direct bind calls both end in bind. bind requires btnCommit, iconAllow and iconClose to
 * exist under the root, in that order, and otherwise throws before any binding is built, so a
 * returned binding never holds a null view.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class DialogPddLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView iconAllow;

  @NonNull
  public final ImageView iconClose;

  private DialogPddLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ImageView iconAllow, @NonNull ImageView iconClose) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.iconAllow = iconAllow;
    this.iconClose = iconClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPddLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPddLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the layout's root, so
    // inflation never attaches and the add is done separately.
    View root = inflater.inflate(R.layout.dialog_pdd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPddLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a view is missing, control leaves this block with id set to that view's ID.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iconAllow;
      ImageView iconAllow = rootView.findViewById(id);
      if (iconAllow == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      // All three children were found by this point. The root cast is unguarded, so a root of any
      // other class throws ClassCastException.
      return new DialogPddLoginBinding((LinearLayout) rootView, btnCommit, iconAllow, iconClose);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
