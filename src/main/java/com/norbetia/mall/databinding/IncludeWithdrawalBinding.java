/*
 * Declares the six view fields of the withdrawal block layout for the data binding library,
 * leaving the binding logic to a concrete subclass. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the include_withdrawal layout id. Every bind overload
 * funnels into ViewDataBinding.bind. When the caller gives no component, DataBindingUtil's default
 * component is used. The fields are final and set once by the protected constructor, so a binding
 * keeps the views it was built with.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;

public abstract class IncludeWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final TextView etMoney;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvWithdrawalAccount;

  @NonNull
  public final TextView withdrawAll;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the concrete
   * subclass passes 0.
   */
  protected IncludeWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWithdrawal, TextView etMoney, ImageView iconType, LinearLayout layout,
      TextView tvWithdrawalAccount, TextView withdrawAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdrawal = btnWithdrawal;
    this.etMoney = etMoney;
    this.iconType = iconType;
    this.layout = layout;
    this.tvWithdrawalAccount = tvWithdrawalAccount;
    this.withdrawAll = withdrawAll;
  }

  @NonNull
  public static IncludeWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates include_withdrawal and returns the binding built for it; root and
    // attachToRoot carry LayoutInflater's meaning.
    return ViewDataBinding.<IncludeWithdrawalBinding>inflateInternal(inflater, R.layout.include_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeWithdrawalBinding>inflateInternal(inflater, R.layout.include_withdrawal, null, false, component);
  }

  public static IncludeWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed on so the base class builds the binding for include_withdrawal from
    // the given view.
    return (IncludeWithdrawalBinding)bind(component, view, R.layout.include_withdrawal);
  }
}
