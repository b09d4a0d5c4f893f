/*
 * Holds the views of the login screen, including two nested holders for included sub-layouts that
 * are bound from views located by id. Inflation goes through inflate, which defers to bind; bind
 * walks fifteen ids in declaration order, and the first lookup returning null aborts with a
 * NullPointerException naming that id. The root must be a ScrollView, and the finished holder
 * exposes each child as a final field.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ckRule;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconClose2;

  @NonNull
  public final ImageView imgLoginType;

  @NonNull
  public final ImageView imgQuickPhoneLogin;

  @NonNull
  public final ImageView imgWechatLogin;

  @NonNull
  public final LinearLayout otherLoginLayout;

  /**
   * Holds the nested holder for the included phone-login section rather than its raw view, so that
   * section's children are reached through it.
   */
  @NonNull
  public final IncludePhoneLoginBinding phoneLoginLayout;

  /**
   * Same arrangement as phoneLoginLayout, wrapping the included password-login section.
   */
  @NonNull
  public final IncludePasswordLoginBinding pwdLoginLayout;

  @NonNull
  public final TextView tvChooseAreaCode;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvRule;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull LottieAnimationView anim,
      @NonNull Button btnLogin, @NonNull ImageView ckRule, @NonNull ClearEditText etPhone,
      @NonNull ImageView iconClose, @NonNull ImageView iconClose2, @NonNull ImageView imgLoginType,
      @NonNull ImageView imgQuickPhoneLogin, @NonNull ImageView imgWechatLogin,
      @NonNull LinearLayout otherLoginLayout, @NonNull IncludePhoneLoginBinding phoneLoginLayout,
      @NonNull IncludePasswordLoginBinding pwdLoginLayout, @NonNull TextView tvChooseAreaCode,
      @NonNull TextView tvLoginType, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.anim = anim;
    this.btnLogin = btnLogin;
    this.ckRule = ckRule;
    this.etPhone = etPhone;
    this.iconClose = iconClose;
    this.iconClose2 = iconClose2;
    this.imgLoginType = imgLoginType;
    this.imgQuickPhoneLogin = imgQuickPhoneLogin;
    this.imgWechatLogin = imgWechatLogin;
    this.otherLoginLayout = otherLoginLayout;
    this.phoneLoginLayout = phoneLoginLayout;
    this.pwdLoginLayout = pwdLoginLayout;
    this.tvChooseAreaCode = tvChooseAreaCode;
    this.tvLoginType = tvLoginType;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attaching under this
    // method's control; addView runs before bind, so if bind throws, the tree is already inside
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below, with id
    // recording which lookup it was.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = rootView.findViewById(R.id.anim);
      if (anim == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ckRule;
      ImageView ckRule = rootView.findViewById(R.id.ckRule);
      if (ckRule == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditText etPhone = rootView.findViewById(R.id.etPhone);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = rootView.findViewById(R.id.iconClose);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iconClose2;
      ImageView iconClose2 = rootView.findViewById(R.id.iconClose2);
      if (iconClose2 == null) {
        break missingId;
      }

      id = R.id.imgLoginType;
      ImageView imgLoginType = rootView.findViewById(R.id.imgLoginType);
      if (imgLoginType == null) {
        break missingId;
      }

      id = R.id.imgQuickPhoneLogin;
      ImageView imgQuickPhoneLogin = rootView.findViewById(R.id.imgQuickPhoneLogin);
      if (imgQuickPhoneLogin == null) {
        break missingId;
      }

      id = R.id.imgWechatLogin;
      ImageView imgWechatLogin = rootView.findViewById(R.id.imgWechatLogin);
      if (imgWechatLogin == null) {
        break missingId;
      }

      id = R.id.otherLoginLayout;
      LinearLayout otherLoginLayout = rootView.findViewById(R.id.otherLoginLayout);
      if (otherLoginLayout == null) {
        break missingId;
      }

      id = R.id.phoneLoginLayout;
      // Only the included root is checked here; checking its children is left to
      // IncludePhoneLoginBinding.bind, which is reached only once this view is found.
      View phoneLoginLayout = rootView.findViewById(R.id.phoneLoginLayout);
      if (phoneLoginLayout == null) {
        break missingId;
      }
      // Bound straight after its null check, so a missing include is reported as phoneLoginLayout
      // before any lookup inside it runs.
      IncludePhoneLoginBinding binding_phoneLoginLayout = IncludePhoneLoginBinding.bind(phoneLoginLayout);

      id = R.id.pwdLoginLayout;
      View pwdLoginLayout = rootView.findViewById(R.id.pwdLoginLayout);
      if (pwdLoginLayout == null) {
        break missingId;
      }
      // IncludePasswordLoginBinding.bind runs before tvChooseAreaCode, tvLoginType and tvRule are
      // looked up, so anything it throws preempts their checks.
      IncludePasswordLoginBinding binding_pwdLoginLayout = IncludePasswordLoginBinding.bind(pwdLoginLayout);

      id = R.id.tvChooseAreaCode;
      TextView tvChooseAreaCode = rootView.findViewById(R.id.tvChooseAreaCode);
      if (tvChooseAreaCode == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      TextView tvLoginType = rootView.findViewById(R.id.tvLoginType);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(R.id.tvRule);
      if (tvRule == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all fifteen lookups succeed, so a wrong root type
      // shows up as ClassCastException only when every id was found.
      return new ActivityLoginBinding((ScrollView) rootView, anim, btnLogin, ckRule, etPhone,
          iconClose, iconClose2, imgLoginType, imgQuickPhoneLogin, imgWechatLogin, otherLoginLayout,
          binding_phoneLoginLayout, binding_pwdLoginLayout, tvChooseAreaCode, tvLoginType, tvRule);
    }
    // Reached only through a break, so id is the failed lookup: if ckRule is absent, anim and
    // btnLogin were found, id is R.id.ckRule and the message ends in id/ckRule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
