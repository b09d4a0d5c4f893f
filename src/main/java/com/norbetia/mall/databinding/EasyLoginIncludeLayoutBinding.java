/*
 * Binds the easy_login_include_layout layout, a RelativeLayout with two image views and a text
 * view, to typed final fields. The inflate methods delegate to bind, which resolves the two images
 * and the text by ID and reuses the root itself as the layout field. A missing child ID ends in a
 * NullPointerException that names it.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class EasyLoginIncludeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMailLoginType;

  @NonNull
  public final ImageView imgWechatLogin;

  /**
   * Refers to the same object as rootView, so this field and getRoot both yield the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView text;

  private EasyLoginIncludeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMailLoginType, @NonNull ImageView imgWechatLogin,
      @NonNull RelativeLayout layout, @NonNull TextView text) {
    this.rootView = rootView;
    this.imgMailLoginType = imgMailLoginType;
    this.imgWechatLogin = imgWechatLogin;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyLoginIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyLoginIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.easy_login_include_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLoginIncludeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMailLoginType;
      ImageView imgMailLoginType = rootView.findViewById(id);
      if (imgMailLoginType == null) {
        break missingId;
      }

      id = R.id.imgWechatLogin;
      ImageView imgWechatLogin = rootView.findViewById(id);
      if (imgWechatLogin == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, so this step cannot fail with a missing
      // ID and leaves id unchanged. A root that is not a RelativeLayout throws ClassCastException
      // here, before the text lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new EasyLoginIncludeLayoutBinding((RelativeLayout) rootView, imgMailLoginType,
          imgWechatLogin, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
