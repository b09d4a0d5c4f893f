/*
 * Declares the data-binding holder for the project fragment layout: a RecyclerView and a TabLayout
 * plus a bindable NavigationViewModel. The static inflate and bind overloads all route through
 * ViewDataBinding, which creates the concrete subclass that implements setViewModel. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norbetia.mall.R;
import com.norbetia.mall.ui.navigation.NavigationViewModel;

public abstract class ProjectFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final TabLayout tbProject;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected NavigationViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register for
   * change tracking.
   */
  protected ProjectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProject, TabLayout tbProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProject = rvProject;
    this.tbProject = tbProject;
  }

  public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

  @Nullable
  public NavigationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned unattached, and root only supplies its
    // layout params.
    return ViewDataBinding.<ProjectFragmentBinding>inflateInternal(inflater, R.layout.project_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectFragmentBinding>inflateInternal(inflater, R.layout.project_fragment, null, false, component);
  }

  public static ProjectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding creates for the view; the cast
    // narrows the returned ViewDataBinding.
    return (ProjectFragmentBinding)bind(component, view, R.layout.project_fragment);
  }
}
