/*
 * Declares the three view fields of include_withdrawal_list for the data binding library: a
 * LinearLayout root, a RecyclerView and a page title. The binding logic is left to a concrete
 * subclass. The inflate overloads route to ViewDataBinding.inflateInternal with the
 * include_withdrawal_list id, and the bind overloads route to ViewDataBinding.bind. Both
 * substitute DataBindingUtil's default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norbetia.mall.R;

public abstract class IncludeWithdrawalListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rvMoneyDetail;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * The fields are final and set once here. The count of observed local fields is forwarded to the
   * base class.
   */
  protected IncludeWithdrawalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, RecyclerView rvMoneyDetail, TextView tvPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.rvMoneyDetail = rvMoneyDetail;
    this.tvPageTitle = tvPageTitle;
  }

  @NonNull
  public static IncludeWithdrawalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWithdrawalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeWithdrawalListBinding>inflateInternal(inflater, R.layout.include_withdrawal_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeWithdrawalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params come from
    // whatever container it is later added to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWithdrawalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both parameterless-parent paths end here with a null root and attachToRoot false.
    return ViewDataBinding.<IncludeWithdrawalListBinding>inflateInternal(inflater, R.layout.include_withdrawal_list, null, false, component);
  }

  public static IncludeWithdrawalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWithdrawalListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view must come from to build this
    // binding type.
    return (IncludeWithdrawalListBinding)bind(component, view, R.layout.include_withdrawal_list);
  }
}
