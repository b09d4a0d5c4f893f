/*
 * Binds item_article_list, a ConstraintLayout row holding one image and four text views. bind
 * finds all five by id and returns the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the missing id. The inflate overloads inflate the layout
 * and pass its root to bind, so every path checks the same views.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ItemArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so a binding can only come from bind, after all five views were found.
   */
  private ItemArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProjectListAtticleIc, @NonNull TextView tvProjectListAtticleAuther,
      @NonNull TextView tvProjectListAtticleTime, @NonNull TextView tvProjectListAtticleTitle,
      @NonNull TextView tvProjectListAtticleType) {
    this.rootView = rootView;
    this.ivProjectListAtticleIc = ivProjectListAtticleIc;
    this.tvProjectListAtticleAuther = tvProjectListAtticleAuther;
    this.tvProjectListAtticleTime = tvProjectListAtticleTime;
    this.tvProjectListAtticleTitle = tvProjectListAtticleTitle;
    this.tvProjectListAtticleType = tvProjectListAtticleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching; a null parent means the root's
    // layout attributes are not applied.
    View root = inflater.inflate(R.layout.item_article_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go image first, then the four text views in field order, and stop at the first miss.
    // id always holds the last attempted id.
    missingId: {
      id = R.id.iv_project_list_atticle_ic;
      ImageView ivProjectListAtticleIc = rootView.findViewById(id);
      if (ivProjectListAtticleIc == null) {
        break missingId;
      }

      id = R.id.tv_project_list_atticle_auther;
      TextView tvProjectListAtticleAuther = rootView.findViewById(id);
      if (tvProjectListAtticleAuther == null) {
        break missingId;
      }

      id = R.id.tv_project_list_atticle_time;
      TextView tvProjectListAtticleTime = rootView.findViewById(id);
      if (tvProjectListAtticleTime == null) {
        break missingId;
      }

      id = R.id.tv_project_list_atticle_title;
      TextView tvProjectListAtticleTitle = rootView.findViewById(id);
      if (tvProjectListAtticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_project_list_atticle_type;
      TextView tvProjectListAtticleType = rootView.findViewById(id);
      if (tvProjectListAtticleType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; getRoot returns it with that type.
      return new ItemArticleListBinding((ConstraintLayout) rootView, ivProjectListAtticleIc,
          tvProjectListAtticleAuther, tvProjectListAtticleTime, tvProjectListAtticleTitle,
          tvProjectListAtticleType);
    }
    // For example, if tv_project_list_atticle_time is missing, the first two lookups succeed and
    // the third breaks out. The message then names
    // com.norbetia.mall:id/tv_project_list_atticle_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
