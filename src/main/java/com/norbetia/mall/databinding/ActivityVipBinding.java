/*
 * Gives typed access to fifteen views of the activity_vip layout, under a RelativeLayout root.
 * Callers inflate through either overload, or call bind on a tree they already inflated; both
 * paths end in bind, which finds each id in turn and builds the instance only once all are
 * present. A missing id stops binding with a NullPointerException that names it. The binding sets
 * no text, images or adapters; filling the views is left to its users.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

/**
 * A view binding class for the layout file res/layout/activity_vip.xml.
 * <p/>
 * As a ViewBinding, an instance of this class directly references all of the Views that have
 * IDs in the corresponding layout. In the case of merge layouts, any content views
 * are not included.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Top of the tree, handed back by getRoot; taken from bind's argument rather than searched for.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView despite the name, so callers see only TextView methods on it.
   */
  @NonNull
  public final TextView btnVip;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout lvVip;

  @NonNull
  public final LinearLayout lvWelfare;

  /**
   * Only found here; setting an adapter and layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView rvPrerogative;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCommonFans;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalFans;

  @NonNull
  public final TextView tvTotalMSRP;

  @NonNull
  public final TextView tvVipFans;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final TextView tvWithdrawal;

  /**
   * Only bind calls this, after confirming every argument was found.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnVip,
      @NonNull ImageView imgHead, @NonNull LinearLayout lvVip, @NonNull LinearLayout lvWelfare,
      @NonNull RecyclerView rvPrerogative, @NonNull TitleView titleView,
      @NonNull TextView tvCommonFans, @NonNull TextView tvIncome, @NonNull TextView tvNickname,
      @NonNull TextView tvTime, @NonNull TextView tvTotalFans, @NonNull TextView tvTotalMSRP,
      @NonNull TextView tvVipFans, @NonNull TextView tvVipText, @NonNull TextView tvWithdrawal) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.imgHead = imgHead;
    this.lvVip = lvVip;
    this.lvWelfare = lvWelfare;
    this.rvPrerogative = rvPrerogative;
    this.titleView = titleView;
    this.tvCommonFans = tvCommonFans;
    this.tvIncome = tvIncome;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTotalFans = tvTotalFans;
    this.tvTotalMSRP = tvTotalMSRP;
    this.tvVipFans = tvVipFans;
    this.tvVipText = tvVipText;
    this.tvWithdrawal = tvWithdrawal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params at this point; attaching, if asked for, happens below,
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Each lookup that returns null jumps to the end of this block, where id still names the
    // failed view. Because the checks run in order, the first gap wins: if tvIncome is missing,
    // btnVip, imgHead, lvVip, lvWelfare, rvPrerogative, titleView and tvCommonFans are found, id
    // is set to R.id.tvIncome, and that is the id reported.
    missingId: {
      id = R.id.btnVip;
      TextView btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.lvVip;
      LinearLayout lvVip = rootView.findViewById(id);
      if (lvVip == null) {
        break missingId;
      }

      id = R.id.lvWelfare;
      LinearLayout lvWelfare = rootView.findViewById(id);
      if (lvWelfare == null) {
        break missingId;
      }

      id = R.id.rvPrerogative;
      RecyclerView rvPrerogative = rootView.findViewById(id);
      if (rvPrerogative == null) {
        break missingId;
      }

      id = R.id.titleView;
      // The lookup is cast to the app's TitleView; a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCommonFans;
      TextView tvCommonFans = rootView.findViewById(id);
      if (tvCommonFans == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalFans;
      TextView tvTotalFans = rootView.findViewById(id);
      if (tvTotalFans == null) {
        break missingId;
      }

      id = R.id.tvTotalMSRP;
      TextView tvTotalMSRP = rootView.findViewById(id);
      if (tvTotalMSRP == null) {
        break missingId;
      }

      id = R.id.tvVipFans;
      TextView tvVipFans = rootView.findViewById(id);
      if (tvVipFans == null) {
        break missingId;
      }

      id = R.id.tvVipText;
      TextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      TextView tvWithdrawal = rootView.findViewById(id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      // Needs the layout's root to be a RelativeLayout; another root class throws
      // ClassCastException here.
      return new ActivityVipBinding((RelativeLayout) rootView, btnVip, imgHead, lvVip, lvWelfare,
          rvPrerogative, titleView, tvCommonFans, tvIncome, tvNickname, tvTime, tvTotalFans,
          tvTotalMSRP, tvVipFans, tvVipText, tvWithdrawal);
    }
    // getResourceName gives the readable package:type/entry name of the id that failed, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
