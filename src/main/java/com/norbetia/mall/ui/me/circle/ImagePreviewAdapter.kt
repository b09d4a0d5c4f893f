/*
 * Binds each ImageSelectedBean to an item_image_preview row by loading its imageUrl with 3dp
 * corners, converted to pixels for the screen density.
 */
package com.norbetia.mall.ui.me.circle

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.ui.detail.bean.ImageSelectedBean
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.ImageLoader

class ImagePreviewAdapter : BaseQuickAdapter<ImageSelectedBean, BaseViewHolder>(R.layout.item_image_preview){
    override fun convert(holder: BaseViewHolder, item: ImageSelectedBean) {
        // The view id comes from com.hjq.shape.R, not the app's R.
        ImageLoader.loadRadiusImage(context,item.imageUrl,DisplayUtil.dp2px(context,3f),holder.getView<ImageView>(com.hjq.shape.R.id.image))
    }

}
