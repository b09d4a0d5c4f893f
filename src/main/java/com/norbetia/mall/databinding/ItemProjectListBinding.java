/*
 * Declares the data-binding contract for item_project_list: five child views plus two bindable
 * variables, an article bean and an item click listener. The getters read the protected fields,
 * while the setters are abstract, so a subclass decides how a new value marks views for update.
 * Every inflate and bind overload resolves the binding through ViewDataBinding for the
 * item_project_list layout. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.network.entity.ArticlesBean;
import com.norbetia.mall.ui.navigation.NavigationViewModel;

/**
 * 项目列表
 */
@SuppressWarnings("deprecation")
public abstract class ItemProjectListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProjectListAtticleIc;

  @NonNull
  public final TextView tvProjectListAtticleAuther;

  @NonNull
  public final TextView tvProjectListAtticleTime;

  @NonNull
  public final TextView tvProjectListAtticleTitle;

  @NonNull
  public final TextView tvProjectListAtticleType;

  /**
   * Holds the value most recently passed to setItemBean. getItemBean returns it unchanged, and it
   * can be null.
   */
  @Bindable
  protected ArticlesBean mItemBean;

  /**
   * Holds the listener most recently passed to setListenner. It can be null.
   */
  @Bindable
  protected NavigationViewModel.OnItemClickListener mListenner;

  /**
   * Passes the component, root and local field count straight to ViewDataBinding, then keeps the
   * views in the fields declared above.
   */
  protected ItemProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProjectListAtticleIc, TextView tvProjectListAtticleAuther,
      TextView tvProjectListAtticleTime, TextView tvProjectListAtticleTitle,
      TextView tvProjectListAtticleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProjectListAtticleIc = ivProjectListAtticleIc;
    this.tvProjectListAtticleAuther = tvProjectListAtticleAuther;
    this.tvProjectListAtticleTime = tvProjectListAtticleTime;
    this.tvProjectListAtticleTitle = tvProjectListAtticleTitle;
    this.tvProjectListAtticleType = tvProjectListAtticleType;
  }

  /**
   * Implementations store the bean, flag it as changed and schedule a rebind.
   */
  public abstract void setItemBean(@Nullable ArticlesBean itemBean);

  @Nullable
  public ArticlesBean getItemBean() {
    return mItemBean;
  }

  public abstract void setListenner(@Nullable NavigationViewModel.OnItemClickListener listenner);

  @Nullable
  public NavigationViewModel.OnItemClickListener getListenner() {
    return mListenner;
  }

  @NonNull
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_project_list and returns the binding registered for that
    // layout. When attachToRoot is true, root must be a container for the inflated view to join.
    return ViewDataBinding.<ItemProjectListBinding>inflateInternal(inflater, R.layout.item_project_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching.
    return ViewDataBinding.<ItemProjectListBinding>inflateInternal(inflater, R.layout.item_project_list, null, false, component);
  }

  public static ItemProjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by layout id. The cast holds only while
    // item_project_list maps to this binding type.
    return (ItemProjectListBinding)bind(component, view, R.layout.item_project_list);
  }
}
