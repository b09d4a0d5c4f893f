/*
 * Abstract data-binding type for the fragment_msrp_can_withdrawal layout, exposing its refresh
 * layout, three TextViews and two nested include bindings as fields. The binding logic lives in a
 * subclass that ViewDataBinding builds when the layout is inflated or bound. Each static factory
 * ends in ViewDataBinding.inflateInternal or bind with this layout's id, and the overloads without
 * a component argument pass DataBindingUtil's default component.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMsrpCanWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMsrpMoney;

  @NonNull
  public final IncludeWithdrawalBinding withdrawalLayout;

  @NonNull
  public final IncludeWithdrawalListBinding withdrawalListLayout;

  /**
   * _localFieldCount sets how many observed local fields the base class tracks; the subclass
   * passes 2, one for each include it listens to.
   */
  protected FragmentMsrpCanWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, TextView title, TextView tvChange, TextView tvMsrpMoney,
      IncludeWithdrawalBinding withdrawalLayout, IncludeWithdrawalListBinding withdrawalListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvChange = tvChange;
    this.tvMsrpMoney = tvMsrpMoney;
    this.withdrawalLayout = withdrawalLayout;
    // Makes this binding the container of the include, so rebind requests raised by the include
    // are routed through this binding.
    setContainedBinding(this.withdrawalLayout);
    this.withdrawalListLayout = withdrawalListLayout;
    setContainedBinding(this.withdrawalListLayout);
  }

  @NonNull
  public static FragmentMsrpCanWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the plain view bindings, attachToRoot is passed straight through to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsrpCanWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentMsrpCanWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_msrp_can_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsrpCanWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsrpCanWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the binding's root comes back unattached.
    return ViewDataBinding.<FragmentMsrpCanWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_msrp_can_withdrawal, null, false, component);
  }

  public static FragmentMsrpCanWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsrpCanWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding to build from the layout id and casts the result to this type.
    return (FragmentMsrpCanWithdrawalBinding)bind(component, view, R.layout.fragment_msrp_can_withdrawal);
  }
}
