/*
 * Holds a banner image slide; the root view is cast to ImageView, so that layout's root must
 * itself be an ImageView.
 */
package com.norbetia.mall.ui.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
