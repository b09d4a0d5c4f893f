/*
 * Binds the browser_activity layout: a LinearLayout root holding a BrowserView, a ProgressBar and
 * a TitleView. Callers either inflate through one of the overloads or pass an existing view to
 * bind. Both paths look up the three children by id in a fixed order and keep them in final
 * fields. If any child is absent, no binding is built and a NullPointerException names the first
 * missing id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.BrowserView;
import com.norbetia.mall.widget.TitleView;

public final class BrowserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserView browserView;

  @NonNull
  public final ProgressBar pbBrowserProgress;

  @NonNull
  public final TitleView titleView;

  private BrowserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BrowserView browserView, @NonNull ProgressBar pbBrowserProgress,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.browserView = browserView;
    this.pbBrowserProgress = pbBrowserProgress;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built without attaching so bind always gets the inflated root itself, not the
    // parent that attachToRoot true would return.
    View root = inflater.inflate(R.layout.browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the view it could not find.
    int id;
    missingId: {
      // Lookups run in field order, so if both browserView and titleView are absent, the error
      // reports browserView only.
      BrowserView browserView = rootView.findViewById(R.id.browserView);
      if (browserView == null) {
        id = R.id.browserView;
        break missingId;
      }

      ProgressBar pbBrowserProgress = rootView.findViewById(R.id.pb_browser_progress);
      if (pbBrowserProgress == null) {
        id = R.id.pb_browser_progress;
        break missingId;
      }

      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // The root is cast to LinearLayout only once every child has been found; a root of another
      // type throws ClassCastException here.
      return new BrowserActivityBinding((LinearLayout) rootView, browserView, pbBrowserProgress,
          titleView);
    }
    // Reached only through a break, so id always holds the last failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
