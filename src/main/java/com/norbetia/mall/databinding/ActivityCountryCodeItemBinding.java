/*
 * Wraps a row layout, activity_country_code_item, made of a LinearLayout with four text views, so
 * that code filling rows can set their text through fields. The inflate overloads build the row
 * and pass it to bind. bind finds each text view by id in turn and throws on the first one that is
 * missing.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ActivityCountryCodeItemBinding implements ViewBinding {
  /**
   * This is the row's root, cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEnCountryCode;

  /**
   * This field is bound from R.id.tv_number_countrycode; note the lower-case c in both names.
   */
  @NonNull
  public final TextView tvNumberCountrycode;

  private ActivityCountryCodeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull TextView tvCountryCode, @NonNull TextView tvEnCountryCode,
      @NonNull TextView tvNumberCountrycode) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.tvCountryCode = tvCountryCode;
    this.tvEnCountryCode = tvEnCountryCode;
    this.tvNumberCountrycode = tvNumberCountrycode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a list row, pass the list as parent with attachToParent false so the row takes its size
    // from the list without being added to it.
    View root = inflater.inflate(R.layout.activity_country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A lookup returns null when the id is absent from rootView's subtree, which triggers the
      // break; findViewById also checks rootView itself.
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_en_country_code;
      TextView tvEnCountryCode = rootView.findViewById(id);
      if (tvEnCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_number_countrycode;
      TextView tvNumberCountrycode = rootView.findViewById(id);
      if (tvNumberCountrycode == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, after all four
      // lookups.
      return new ActivityCountryCodeItemBinding((LinearLayout) rootView, catalog, tvCountryCode,
          tvEnCountryCode, tvNumberCountrycode);
    }
    // The thrown NullPointerException carries the full resource name of the id that failed, in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
