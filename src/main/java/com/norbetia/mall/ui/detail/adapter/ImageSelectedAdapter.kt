/*
 * Shows a grid of images, each with a check toggle. Selection is stored in each ImageSelectedBean,
 * so it survives view recycling. A click flips the bean and refreshes every row.
 */
package com.norbetia.mall.ui.detail.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.ui.detail.bean.ImageSelectedBean
import com.norbetia.mall.utils.ImageLoader

class ImageSelectedAdapter : BaseQuickAdapter<ImageSelectedBean, BaseViewHolder>(R.layout.item_image_with_check){
    override fun convert(holder: BaseViewHolder, item: ImageSelectedBean) {
        // Only position 0 may use an in-memory bitmap. Other rows, and row 0 without a bitmap,
        // load imageUrl through ImageLoader.
        if (holder.layoutPosition==0&&item.bitmap!=null){
            Glide.with(context)
                .load(item.bitmap)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_cover_default)
                .error(R.drawable.icon_cover_default)
                .into(holder.getView<ImageView>(R.id.image));
        }else{
            ImageLoader.loadImage(context,item.imageUrl,holder.getView(R.id.image))
        }
        val imgCheck = holder.getView<ImageView>(R.id.imgCheck)
        imgCheck.isSelected = item.imageSelected
        imgCheck.setOnClickListener {
            // Flipping the bean and calling notifyDataSetChanged reruns convert, which sets
            // imgCheck.isSelected from the new value.
            item.imageSelected = !item.imageSelected
            notifyDataSetChanged()
        }


    }

}
