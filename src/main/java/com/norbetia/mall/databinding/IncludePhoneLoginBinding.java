/*
 * Declares the data-binding type for the include_phone_login layout, exposing a ClearEditText, a
 * LinearLayout and two TextViews as final fields filled by the protected constructor. Its inflate
 * and bind entry points hand the layout id to ViewDataBinding, which creates the concrete binding.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;

public abstract class IncludePhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etCheckCode;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvSendCode;

  /**
   * The subclass passes 0 for _localFieldCount, since it watches no observable fields, and
   * supplies views that are already cast.
   */
  protected IncludePhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etCheckCode, LinearLayout layout, TextView tvPwdLogin, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCheckCode = etCheckCode;
    this.layout = layout;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static IncludePhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<IncludePhoneLoginBinding>inflateInternal(inflater, R.layout.include_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePhoneLoginBinding>inflateInternal(inflater, R.layout.include_phone_login, null, false, component);
  }

  public static IncludePhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id on the view, and the result is
    // cast to this type.
    return (IncludePhoneLoginBinding)bind(component, view, R.layout.include_phone_login);
  }
}
