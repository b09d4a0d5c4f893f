/*
 * Shows a list of images as swipeable zoomable PhotoView pages and closes the hosting activity
 * when any page is tapped. Each page is built on demand from the matching ImageInfo. It uses the
 * stored bitmap if there is one and otherwise loads the URL with Glide. The page view itself is
 * the key the pager tracks.
 */
package com.norbetia.mall.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.norbetia.mall.network.entity.ImageInfo;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter
        implements View.OnClickListener {

    private final Activity mActivity;
    /**
     * Read at each page creation, so the page count and content follow this list, which is kept by
     * reference.
     */
    private final List<ImageInfo> mData;

    public ImagePagerAdapter(Activity activity, List<ImageInfo> datas) {
        super();
        mActivity = activity;
        mData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);
        // A stored bitmap wins; only when getBitmap() returns null is the image fetched from its
        // URL through Glide.
        if(mData.get(position).getBitmap()!=null){
            photoView.setImageBitmap(mData.get(position).getBitmap());
        }else{
            Glide.with(container.getContext()).load(mData.get(position).getUrl()).into(photoView);
        }

        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so plain identity
        // comparison matches page to view.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // The check skips a second finish call when another tap arrives while the activity is
        // already finishing.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
