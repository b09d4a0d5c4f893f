/*
 * Gives typed access to three buttons and an operator-name label in the phone-login layout, rooted
 * at a LinearLayout. inflate builds the tree and hands it to bind, which resolves login_button,
 * login_dlg_button, operator_name_tv and vaild_button in that order and throws on the first that
 * is unresolved.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button loginDlgButton;

  @NonNull
  public final TextView operatorNameTv;

  @NonNull
  public final Button vaildButton;

  private ActivityLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull Button loginDlgButton, @NonNull TextView operatorNameTv,
      @NonNull Button vaildButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginDlgButton = loginDlgButton;
    this.operatorNameTv = operatorNameTv;
    this.vaildButton = vaildButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView happens before bind, so a bind failure leaves the
    // tree in parent.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup so the error path below knows which view was absent.
    missingId: {
      id = R.id.login_button;
      Button loginButton = rootView.findViewById(R.id.login_button);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_dlg_button;
      Button loginDlgButton = rootView.findViewById(R.id.login_dlg_button);
      if (loginDlgButton == null) {
        break missingId;
      }

      id = R.id.operator_name_tv;
      TextView operatorNameTv = rootView.findViewById(R.id.operator_name_tv);
      if (operatorNameTv == null) {
        break missingId;
      }

      id = R.id.vaild_button;
      Button vaildButton = rootView.findViewById(R.id.vaild_button);
      if (vaildButton == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of another type passes all four lookups
      // and then throws ClassCastException.
      return new ActivityLoginPhoneBinding((LinearLayout) rootView, loginButton, loginDlgButton,
          operatorNameTv, vaildButton);
    }
    // Example: if only operator_name_tv is missing, the first two lookups pass, the third breaks,
    // and the message ends in id/operator_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
