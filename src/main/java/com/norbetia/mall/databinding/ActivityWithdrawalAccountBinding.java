/*
 * Binds the activity_withdrawal_account layout, exposing four views under a LinearLayout root: a
 * title, an add-account layout, a refresh layout and a list. Both inflate paths end in bind, which
 * finds each id in order and builds the instance only when all four exist, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout file res/layout/activity_withdrawal_account.xml.
 * <p/>
 * As a ViewBinding, an instance of this class directly references all of the Views that have
 * IDs in the corresponding layout. In the case of merge layouts, any content views
 * are not included.
 */
public final class ActivityWithdrawalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAccountLayout;

  /**
   * The binding only finds this refresh view; listeners and refresh state are left to callers.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWithdrawalAccount;

  @NonNull
  public final TitleView titleView;

  /**
   * Called only by bind, once all four views are found.
   */
  private ActivityWithdrawalAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAccountLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvWithdrawalAccount, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.addAccountLayout = addAccountLayout;
    this.refreshLayout = refreshLayout;
    this.rvWithdrawalAccount = rvWithdrawalAccount;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalAccountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // A null lookup jumps past the constructor to the throw, keeping the failed id. If
    // rvWithdrawalAccount is missing, addAccountLayout and refreshLayout are found first and the
    // error names rvWithdrawalAccount.
    missingId: {
      id = R.id.addAccountLayout;
      LinearLayout addAccountLayout = rootView.findViewById(id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvWithdrawalAccount;
      RecyclerView rvWithdrawalAccount = rootView.findViewById(id);
      if (rvWithdrawalAccount == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root class throws ClassCastException.
      return new ActivityWithdrawalAccountBinding((LinearLayout) rootView, addAccountLayout,
          refreshLayout, rvWithdrawalAccount, titleView);
    }
    // Reached only after a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
