/*
 * Loads nine-grid images with Glide, drawing each URL center-cropped with 6 dp rounded corners.
 * getCacheImage always returns null, so no cached bitmap is offered.
 */
package com.norbetia.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.NineGridView;

public class NineImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions();
        // The crop runs first so the corners are rounded on the cropped frame, and the 6 dp radius
        // is converted to pixels for this screen.
        requestOptions.transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, 6)));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
