/*
 * Inflates the activity_about layout or wraps one already inflated, finds seven child views by id
 * and keeps them in final fields beside the root. Both inflate overloads end in bind, and bind is
 * the only place an instance is built, so a binding exists only when every lookup succeeded.
 * Otherwise bind throws, naming the first id it could not find.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so binding a view of
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountCancelLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tnNickname;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final LinearLayout userAgreementLayout;

  /**
   * Private so that each instance comes from bind with every lookup already checked for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountCancelLayout, @NonNull ImageView logo,
      @NonNull LinearLayout privacyLayout, @NonNull TitleView titleView,
      @NonNull TextView tnNickname, @NonNull TextView tvVersionCode,
      @NonNull LinearLayout userAgreementLayout) {
    this.rootView = rootView;
    this.accountCancelLayout = accountCancelLayout;
    this.logo = logo;
    this.privacyLayout = privacyLayout;
    this.titleView = titleView;
    this.tnNickname = tnNickname;
    this.tvVersionCode = tvVersionCode;
    this.userAgreementLayout = userAgreementLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent, so no layout params
    // are derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the code after the block, with id still holding the failing
    // lookup; for example, if logo is absent, id is R.id.logo even though accountCancelLayout was
    // found.
    missingId: {
      id = R.id.accountCancelLayout;
      LinearLayout accountCancelLayout = rootView.findViewById(id);
      if (accountCancelLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tnNickname;
      TextView tnNickname = rootView.findViewById(id);
      if (tnNickname == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = rootView.findViewById(id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, accountCancelLayout, logo,
          privacyLayout, titleView, tnNickname, tvVersionCode, userAgreementLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
