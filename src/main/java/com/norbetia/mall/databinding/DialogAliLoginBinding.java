/*
 * Binds the dialog_ali_login layout, a LinearLayout root holding a Button under btn_commit and two
 * ImageViews, iconAllow and iconClose. Both inflate overloads pass the new root to bind, which
 * looks the three children up in that order. The first one absent ends the process with a
 * NullPointerException naming its id; else all three fields are set.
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

public final class DialogAliLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView iconAllow;

  @NonNull
  public final ImageView iconClose;

  private DialogAliLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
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
  public static DialogAliLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAliLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it is a separate step
    // taken when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ali_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAliLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the view it could not find.
    int id;
    missingId: {
      // The field name btnCommit maps to the id btn_commit, so a search for the field's name would
      // not find it in the layout.
      Button btnCommit = rootView.findViewById(R.id.btn_commit);
      if (btnCommit == null) {
        id = R.id.btn_commit;
        break missingId;
      }

      // Both ImageView lookups fail with ClassCastException, not the missing-id error, if the id
      // holds another widget type.
      ImageView iconAllow = rootView.findViewById(R.id.iconAllow);
      if (iconAllow == null) {
        id = R.id.iconAllow;
        break missingId;
      }

      ImageView iconClose = rootView.findViewById(R.id.iconClose);
      if (iconClose == null) {
        id = R.id.iconClose;
        break missingId;
      }

      // The root is cast last, after all children are found.
      return new DialogAliLoginBinding((LinearLayout) rootView, btnCommit, iconAllow, iconClose);
    }
    // The id becomes its full resource name, such as package:id/iconClose, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
