/*
 * Opens ImageActivity when a picture in a nine-grid view is tapped. It hands over every image of
 * the grid together with the tapped index.
 */
package com.norbetia.mall.ui.me.circle;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.norbetia.mall.ui.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        ArrayList<com.norbetia.mall.network.entity.ImageInfo> dataList = new ArrayList<>();
        for (int i = 0; i < imageInfo.size(); i++) {
            // Each grid entry becomes an app ImageInfo built from its thumbnail URL and null. Grid
            // order is kept, so index still points at the tapped picture.
            dataList.add(new com.norbetia.mall.network.entity.ImageInfo(imageInfo.get(i).getThumbnailUrl(), null));
        }
        ImageActivity.Companion.start(context, dataList, index);
    }

}
