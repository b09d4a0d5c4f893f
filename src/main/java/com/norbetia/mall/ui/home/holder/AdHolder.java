/*
 * Holds a banner ad slot; the root view is cast directly, so the inflated layout's root must be a
 * LinearLayout.
 */
package com.norbetia.mall.ui.home.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class AdHolder extends RecyclerView.ViewHolder {

    public LinearLayout view;

    public AdHolder(View view) {
        super(view);
        this.view = (LinearLayout) view;
    }
}
