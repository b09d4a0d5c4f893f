/*
 * Declares the data-binding base for the activity_bind_phone layout: seven views exposed as final
 * fields, plus static factories that inflate or bind the layout through ViewDataBinding.
 * ActivityBindPhoneBindingImpl extends this class and supplies the constructor arguments and
 * binding logic. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one explicitly.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ClearEditText etCheckCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView tvChooseAreaCode;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Protected so only subclasses construct it; _localFieldCount goes to ViewDataBinding, and the
   * Impl passes 0.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ClearEditText etCheckCode, ClearEditText etPhone, ImageView iconClose,
      TextView tvChooseAreaCode, TextView tvLoginType, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCheckCode = etCheckCode;
    this.etPhone = etPhone;
    this.iconClose = iconClose;
    this.tvChooseAreaCode = tvChooseAreaCode;
    this.tvLoginType = tvLoginType;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bind_phone and returns its binding, attaching to
    // parent only when attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_phone, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout id and casts the result to this type.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
