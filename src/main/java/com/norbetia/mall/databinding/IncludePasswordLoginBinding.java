/*
 * Declares the data-binding type for the include_password_login layout, exposing seven views as
 * final fields set through the protected constructor. The static inflate and bind entry points do
 * no view work themselves: they hand the layout id to ViewDataBinding, which builds the concrete
 * binding for it. Each overload without a component supplies DataBindingUtil.getDefaultComponent()
 * and calls a deprecated overload that takes one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;

public abstract class IncludePasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etCheckCode;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final ImageView imgPwdVisible;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvCheckCodeLogin;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * IncludePasswordLoginBindingImpl passes 0. The views arrive already found and cast by the
   * subclass.
   */
  protected IncludePasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etCheckCode, ClearEditText etPassword, ImageView imageCode,
      ImageView imgPwdVisible, LinearLayout layout, TextView tvCheckCodeLogin,
      TextView tvForgetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCheckCode = etCheckCode;
    this.etPassword = etPassword;
    this.imageCode = imageCode;
    this.imgPwdVisible = imgPwdVisible;
    this.layout = layout;
    this.tvCheckCodeLogin = tvCheckCodeLogin;
    this.tvForgetPwd = tvForgetPwd;
  }

  @NonNull
  public static IncludePasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<IncludePasswordLoginBinding>inflateInternal(inflater, R.layout.include_password_login, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<IncludePasswordLoginBinding>inflateInternal(inflater, R.layout.include_password_login, null, false, component);
  }

  public static IncludePasswordLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves the binding for this layout id on the view, and its
    // ViewDataBinding result is cast to this type.
    return (IncludePasswordLoginBinding)bind(component, view, R.layout.include_password_login);
  }
}
