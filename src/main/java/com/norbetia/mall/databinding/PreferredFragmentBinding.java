/*
 * Binds a screen whose LinearLayout root holds a TitleView and a YouzanBrowser web view. inflate
 * builds the tree and delegates to bind, which requires both children and otherwise throws with
 * the missing id's resource name.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;
import com.youzan.androidsdkx5.YouzanBrowser;

public final class PreferredFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final YouzanBrowser webView;

  private PreferredFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TitleView titleView, @NonNull YouzanBrowser webView) {
    this.rootView = rootView;
    this.main = main;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below, so passing attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.preferred_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferredFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the main field, so main and getRoot return the same LinearLayout; this
      // cast needs no lookup and cannot report a missing id.
      LinearLayout main = (LinearLayout) rootView;

      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // Looked up only after titleView succeeds; when both are absent, the error names titleView.
      YouzanBrowser webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      return new PreferredFragmentBinding((LinearLayout) rootView, main, titleView, webView);
    }
    // Reached only through a break, so id always holds the id of the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
