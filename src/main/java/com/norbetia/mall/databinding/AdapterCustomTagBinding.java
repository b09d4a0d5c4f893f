package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

/**
 * A view binding class for the layout file res/layout/adapter_custom_tag.xml.
 * <p/>
 * As a ViewBinding, an instance of this class directly references all of the Views that have
 * IDs in the corresponding layout. In the case of merge layouts, any content views
 * are not included.
 */
public final class AdapterCustomTagBinding implements ViewBinding {
  /**
   * Named root because the public field rootView belongs to a view with that id; getRoot() returns
   * this one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * root and rootView are the same object when built by bind().
   */
  private AdapterCustomTagBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tagText) {
    this.root = root;
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterCustomTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_custom_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root needs no lookup of its own; only tagText can be missing, and a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public static AdapterCustomTagBinding bind(@NonNull View rootView) {
    // The layout's root view also carries the "rootView" id, so it fills both fields.
    LinearLayout rootView1 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tagText;
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new AdapterCustomTagBinding((LinearLayout) rootView, rootView1, tagText);
    }
    // Reached only when tagText was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
