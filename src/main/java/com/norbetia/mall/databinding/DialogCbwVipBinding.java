/*
 * Wraps the dialog_cbw_vip layout, whose root is a RelativeLayout, in a binding with eight public
 * view references. The inflate overloads create the tree and delegate to bind. bind resolves seven
 * children by id, takes the eighth reference from the root itself, and throws on the first id it
 * cannot find.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class DialogCbwVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgShadow;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout infoListLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View view;

  private DialogCbwVipBinding(@NonNull RelativeLayout rootView, @NonNull View bgShadow,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull ImageView imgTop,
      @NonNull LinearLayout infoListLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull View view) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.cancel = cancel;
    this.confirm = confirm;
    this.imgTop = imgTop;
    this.infoListLayout = infoListLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCbwVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCbwVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the binding always reaches
    // bind with the root of the new tree, whether or not it was attached.
    View root = inflater.inflate(R.layout.dialog_cbw_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCbwVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for error reporting: if both bg_shadow and cancel were absent, the
      // message would name bg_shadow because the block exits at the first null.
      id = R.id.bg_shadow;
      View bgShadow = rootView.findViewById(id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.info_list_layout;
      LinearLayout infoListLayout = rootView.findViewById(id);
      if (infoListLayout == null) {
        break missingId;
      }

      // Not looked up by id; the root view is cast directly, so this step cannot hit the
      // missing-view path but throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new DialogCbwVipBinding((RelativeLayout) rootView, bgShadow, cancel, confirm, imgTop,
          infoListLayout, rootLayout, scrollView, view);
    }
    // Reached only through a break, so id holds the last assigned resource id, whose lookup
    // returned null; getResourceName resolves it to a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
