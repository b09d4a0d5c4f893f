// Stand-in for NineGridView: lays out up to nine images (one large, four as 2x2, else three per row), loads them with the global loader, reports taps to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX_IMAGES = 9;
    private static ImageLoader imageLoader;
    /**
     * These sizes are fixed because this stub reads no XML attributes, whereas NineGridView takes
     * the spacing and single-image size from its attributes.
     */
    private final int gridSpacing = dp(3);
    private final int singleImageSize = dp(250);
    private NineGridViewAdapter adapter;
    private int columns;
    private int rows;
    private int gridSize;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        // Images beyond nine are dropped, without the "+N" count on the last cell that
        // NineGridView shows.
        int count = Math.min(infos.size(), MAX_IMAGES);
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
            addView(imageView);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        if (getChildCount() == 1) {
            gridSize = Math.min(singleImageSize, totalWidth);
            width = gridSize;
            height = gridSize;
        } else if (columns > 0) {
            gridSize = (totalWidth - gridSpacing * 2) / 3;
            width = gridSize * columns + gridSpacing * (columns - 1);
            height = gridSize * rows + gridSpacing * (rows - 1);
        }
        int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (gridSize + gridSpacing);
            int top = getPaddingTop() + (i / columns) * (gridSize + gridSpacing);
            child.layout(left, top, left + gridSize, top + gridSize);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
