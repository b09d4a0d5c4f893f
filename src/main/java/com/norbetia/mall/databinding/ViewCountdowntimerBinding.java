/*
 * Wraps the countdown layout, whose LinearLayout root holds hour, minute and second groups, each
 * with a decade and a unit TextView, plus two colon TextViews. Both inflate overloads end in bind.
 * bind resolves every child by id and passes them to the private constructor, so an instance
 * exists only once all eleven children were found. Callers then set the text through the public
 * final fields and add getRoot to a view hierarchy.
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

public final class ViewCountdowntimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colonHour;

  @NonNull
  public final TextView colonMinute;

  @NonNull
  public final LinearLayout hourLayout;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView tvHourDecade;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinDecade;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvSecDecade;

  @NonNull
  public final TextView tvSecUnit;

  private ViewCountdowntimerBinding(@NonNull LinearLayout rootView, @NonNull TextView colonHour,
      @NonNull TextView colonMinute, @NonNull LinearLayout hourLayout,
      @NonNull LinearLayout minuteLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView tvHourDecade, @NonNull TextView tvHourUnit, @NonNull TextView tvMinDecade,
      @NonNull TextView tvMinUnit, @NonNull TextView tvSecDecade, @NonNull TextView tvSecUnit) {
    this.rootView = rootView;
    this.colonHour = colonHour;
    this.colonMinute = colonMinute;
    this.hourLayout = hourLayout;
    this.minuteLayout = minuteLayout;
    this.secondLayout = secondLayout;
    this.tvHourDecade = tvHourDecade;
    this.tvHourUnit = tvHourUnit;
    this.tvMinDecade = tvMinDecade;
    this.tvMinUnit = tvMinUnit;
    this.tvSecDecade = tvSecDecade;
    this.tvSecUnit = tvSecUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdowntimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its layout attributes
    // take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdowntimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned view is the layout root and not the parent; a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_countdowntimer, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdowntimerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first missing one, leave the block with its id.
    int id;
    missingId: {
      id = R.id.colon_hour;
      TextView colonHour = rootView.findViewById(id);
      if (colonHour == null) {
        break missingId;
      }

      id = R.id.colon_minute;
      TextView colonMinute = rootView.findViewById(id);
      if (colonMinute == null) {
        break missingId;
      }

      id = R.id.hourLayout;
      LinearLayout hourLayout = rootView.findViewById(id);
      if (hourLayout == null) {
        break missingId;
      }

      id = R.id.minuteLayout;
      LinearLayout minuteLayout = rootView.findViewById(id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour_decade;
      TextView tvHourDecade = rootView.findViewById(id);
      if (tvHourDecade == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = rootView.findViewById(id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_min_decade;
      TextView tvMinDecade = rootView.findViewById(id);
      if (tvMinDecade == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = rootView.findViewById(id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_sec_decade;
      TextView tvSecDecade = rootView.findViewById(id);
      if (tvSecDecade == null) {
        break missingId;
      }

      id = R.id.tv_sec_unit;
      TextView tvSecUnit = rootView.findViewById(id);
      if (tvSecUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewCountdowntimerBinding((LinearLayout) rootView, colonHour, colonMinute,
          hourLayout, minuteLayout, secondLayout, tvHourDecade, tvHourUnit, tvMinDecade, tvMinUnit,
          tvSecDecade, tvSecUnit);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    // getResourceName turns it into a readable package:id/name string. For example, if tv_min_unit
    // is missing, its name is reported even though the eight children checked before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of storing a null, keeps every public field non-null as its annotation
    // promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
