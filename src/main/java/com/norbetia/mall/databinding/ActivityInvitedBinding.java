/*
 * Declares the views of the activity_invited layout for data binding: a button, a ClearEditText,
 * two images and a text view. The class is abstract; its inflate and bind methods hand the layout
 * id to ViewDataBinding, and the data binding library resolves that id to a concrete subclass. The
 * overloads with no component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take the component as a plain Object.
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

/**
 * Holds only the view references; dirty tracking and variable handling live in the concrete
 * subclass.
 */
public abstract class ActivityInvitedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ClearEditText etBindCode;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView tvBindText;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and it is passed
   * straight to ViewDataBinding.
   */
  protected ActivityInvitedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, ClearEditText etBindCode, ImageView iconClose, ImageView imgScan,
      TextView tvBindText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etBindCode = etBindCode;
    this.iconClose = iconClose;
    this.imgScan = imgScan;
    this.tvBindText = tvBindText;
  }

  @NonNull
  public static ActivityInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object the library builds for
    // it.
    return ViewDataBinding.<ActivityInvitedBinding>inflateInternal(inflater, R.layout.activity_invited, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view is left unattached, and the caller must add it itself.
    return ViewDataBinding.<ActivityInvitedBinding>inflateInternal(inflater, R.layout.activity_invited, null, false, component);
  }

  public static ActivityInvitedBinding bind(@NonNull View view) {
    // Unlike inflate, bind carries no @NonNull annotation on its return value.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityInvitedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library having mapped activity_invited to a subclass of this type.
    return (ActivityInvitedBinding)bind(component, view, R.layout.activity_invited);
  }
}
