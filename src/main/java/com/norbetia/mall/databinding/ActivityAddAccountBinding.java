/*
 * Binds the activity_add_account layout. inflate creates the view tree without attaching it,
 * optionally adds it to a parent, then hands it to bind, which looks up twelve child views by id
 * in a fixed order. When all are found, bind builds the binding with the root cast to
 * LinearLayout. The first lookup that returns null stops the search and is reported by resource
 * name in a NullPointerException. Callers then reach the views through the public final fields and
 * getRoot.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;
import com.norbetia.mall.widget.TitleView;

public final class ActivityAddAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ClearEditText etAccount;

  /**
   * Typed as TextView, so the layout may hold any TextView subclass under this id, but callers see
   * only the TextView API.
   */
  @NonNull
  public final TextView etIdNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout idLayout;

  /**
   * Held as a plain View, so a view of any class is accepted under this id.
   */
  @NonNull
  public final View idLine;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountText;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvNameText;

  /**
   * Private; bind is the only caller and passes every view after checking it for null.
   */
  private ActivityAddAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ClearEditText etAccount, @NonNull TextView etIdNumber, @NonNull EditText etName,
      @NonNull ImageView iconImage, @NonNull LinearLayout idLayout, @NonNull View idLine,
      @NonNull TitleView titleView, @NonNull TextView tvAccount, @NonNull TextView tvAccountText,
      @NonNull TextView tvIdNumber, @NonNull TextView tvNameText) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etAccount = etAccount;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.iconImage = iconImage;
    this.idLayout = idLayout;
    this.idLine = idLine;
    this.titleView = titleView;
    this.tvAccount = tvAccount;
    this.tvAccountText = tvAccountText;
    this.tvIdNumber = tvIdNumber;
    this.tvNameText = tvNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_account, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, so only the first absent view is named: if both etName and
    // tvNameText are missing, the message names etName.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etAccount;
      // The generic findViewById casts to the local's type, so a view of the wrong class under
      // this id throws ClassCastException here rather than taking the missing-view path.
      ClearEditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      TextView etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.idLayout;
      LinearLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.idLine;
      View idLine = rootView.findViewById(id);
      if (idLine == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountText;
      TextView tvAccountText = rootView.findViewById(id);
      if (tvAccountText == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      TextView tvIdNumber = rootView.findViewById(id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvNameText;
      TextView tvNameText = rootView.findViewById(id);
      if (tvNameText == null) {
        break missingId;
      }

      // rootView is cast only after all twelve lookups succeed, so a missing child is reported
      // before a wrong root class would be.
      return new ActivityAddAccountBinding((LinearLayout) rootView, btnCommit, etAccount, etIdNumber,
          etName, iconImage, idLayout, idLine, titleView, tvAccount, tvAccountText, tvIdNumber,
          tvNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus getResourceName's package:type/entry string for the id
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
