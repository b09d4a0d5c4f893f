/*
 * Binds the dialog_agreement_tip_dialog layout, which exposes no child views; the holder keeps
 * only its FrameLayout root. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class DialogAgreementTipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogAgreementTipDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached while inflating; with attachToParent true it is added to parent
    // just after.
    View root = inflater.inflate(R.layout.dialog_agreement_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementTipDialogBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with message rootView; a non-null root that is not
    // a FrameLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      return new DialogAgreementTipDialogBinding((FrameLayout) rootView);
  }
}
