/*
 * Gives typed access to the activity_identity layout: a LinearLayout root that holds a title, two
 * ClearEditText inputs, a button and two container layouts. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, and passes it to bind. bind checks all six
 * ids in order and throws a NullPointerException that names the first one missing.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;
import com.norbetia.mall.widget.TitleView;

public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ClearEditText editId;

  @NonNull
  public final ClearEditText editRealName;

  @NonNull
  public final TitleView titleView;

  /**
   * Called only from bind, once every view has been found non-null.
   */
  private ActivityIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnCommit,
      @NonNull LinearLayout centerLayout, @NonNull ClearEditText editId,
      @NonNull ClearEditText editRealName, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCommit = btnCommit;
    this.centerLayout = centerLayout;
    this.editId = editId;
    this.editRealName = editRealName;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without a parent for layout params; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means bind receives the layout root, never the parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id keeps the value of the lookup that failed, and code after the block uses it to build the
    // error message.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.editId;
      ClearEditText editId = rootView.findViewById(id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.editRealName;
      ClearEditText editRealName = rootView.findViewById(id);
      if (editRealName == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, or this cast throws after all lookups have
      // succeeded.
      return new ActivityIdentityBinding((LinearLayout) rootView, bottomLayout, btnCommit,
          centerLayout, editId, editRealName, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
