/*
 * Declares the data-binding row for a UsedWeb entry: two text views plus the bindable itemData
 * held in mItemData. The static inflate and bind overloads route through ViewDataBinding for
 * R.layout.item_usedweb. setItemData is left abstract so the subclass can both store the value and
 * schedule the rebind that copies it into the texts; getItemData only returns the last stored
 * value.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.network.entity.UsedWeb;

/**
 * Data-binding base for item_usedweb; the Impl writes the itemData name and link into the row.
 */
@SuppressWarnings("deprecation")
public abstract class ItemUsedwebBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected UsedWeb mItemData;

  protected ItemUsedwebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLink, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLink = tvLink;
    this.tvName = tvName;
  }

  /**
   * Accepts null; the subclass then writes null text into both views.
   */
  public abstract void setItemData(@Nullable UsedWeb itemData);

  @Nullable
  public UsedWeb getItemData() {
    // Null until setItemData is first called.
    return mItemData;
  }

  @NonNull
  public static ItemUsedwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsedwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step, so item_usedweb must be a data-binding
    // layout.
    return ViewDataBinding.<ItemUsedwebBinding>inflateInternal(inflater, R.layout.item_usedweb, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUsedwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsedwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so a row created this way is attached nowhere and gets no container
    // layout params.
    return ViewDataBinding.<ItemUsedwebBinding>inflateInternal(inflater, R.layout.item_usedweb, null, false, component);
  }

  public static ItemUsedwebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsedwebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_usedweb for the cast to hold.
    return (ItemUsedwebBinding)bind(component, view, R.layout.item_usedweb);
  }
}
