/*
 * Binds the activity_wechat layout, exposing nine of its views under a LinearLayout root.
 * Inflating goes through bind, which looks each view up by id in field order and builds the
 * instance only when all nine are found. The first absent id ends binding with a
 * NullPointerException naming it. Views from the Lottie and rounded-image libraries are held with
 * their own types, so callers can use their methods directly.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

/**
 * A view binding class for the layout file res/layout/activity_wechat.xml.
 * <p/>
 * As a ViewBinding, an instance of this class directly references all of the Views that have
 * IDs in the corresponding layout. In the case of merge layouts, any content views
 * are not included.
 */
public final class ActivityWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only finds this animation view; loading or playing an animation is left to the
   * caller.
   */
  @NonNull
  public final LottieAnimationView anim;

  /**
   * A plain ImageView, not a checkable widget, so any checked state must be tracked by the caller.
   */
  @NonNull
  public final ImageView ckRule;

  @NonNull
  public final RoundedImageView imageLogo;

  @NonNull
  public final ImageView imgLoginType;

  @NonNull
  public final LinearLayout otherLoginLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final LinearLayout wechatLoginLayout;

  /**
   * Reachable only from bind, which has already confirmed every argument.
   */
  private ActivityWechatBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView anim,
      @NonNull ImageView ckRule, @NonNull RoundedImageView imageLogo,
      @NonNull ImageView imgLoginType, @NonNull LinearLayout otherLoginLayout,
      @NonNull TitleView titleView, @NonNull TextView tvPhoneLogin, @NonNull TextView tvRule,
      @NonNull LinearLayout wechatLoginLayout) {
    this.rootView = rootView;
    this.anim = anim;
    this.ckRule = ckRule;
    this.imageLogo = imageLogo;
    this.imgLoginType = imgLoginType;
    this.otherLoginLayout = otherLoginLayout;
    this.titleView = titleView;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvRule = tvRule;
    this.wechatLoginLayout = wechatLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; attaching happens only below, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.activity_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below with id left on the failed view; only the first gap
    // is reported. If titleView is absent, anim, ckRule, imageLogo, imgLoginType and
    // otherLoginLayout are found first, and the error names titleView.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = rootView.findViewById(id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.ckRule;
      ImageView ckRule = rootView.findViewById(id);
      if (ckRule == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      // The generic lookup casts to RoundedImageView; a different view class under this id throws
      // ClassCastException rather than the missing-view error.
      RoundedImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imgLoginType;
      ImageView imgLoginType = rootView.findViewById(id);
      if (imgLoginType == null) {
        break missingId;
      }

      id = R.id.otherLoginLayout;
      LinearLayout otherLoginLayout = rootView.findViewById(id);
      if (otherLoginLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      TextView tvPhoneLogin = rootView.findViewById(id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.wechatLoginLayout;
      LinearLayout wechatLoginLayout = rootView.findViewById(id);
      if (wechatLoginLayout == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityWechatBinding((LinearLayout) rootView, anim, ckRule, imageLogo,
          imgLoginType, otherLoginLayout, titleView, tvPhoneLogin, tvRule, wechatLoginLayout);
    }
    // id is the failed lookup; its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
