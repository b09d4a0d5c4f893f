/*
 * Binds each MsrpBean to an item_msrp row. The title and price come straight from the item, and
 * the price uses a font from assets. The detail label is styled by checking whether its text
 * equals the withdrawal string.
 */
package com.norbetia.mall.ui.me.msrp

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R

class MsrpAdapter:BaseQuickAdapter<MsrpBean,BaseViewHolder>(R.layout.item_msrp) {

    override fun convert(holder: BaseViewHolder, item: MsrpBean) {
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvPrice,item.price)
        // The font is loaded from assets again on every bind.
        holder.getView<TextView>(R.id.tvPrice).typeface =  Typeface.createFromAsset(context.assets,"fonts/price.ttf");
        val textView = holder.getView<TextView>(R.id.tvDetail)
        // A match gives a pink background with white text; any other text gets the framed style in
        // the normal text color.
        if (item.btnDetailText == context.getString(R.string.withdrawal)){
            textView.setBackgroundResource(R.drawable.bg_round_pink_11)
            textView.setTextColor(context.resources.getColor(R.color.white))
        }else{
            textView.setTextColor(context.resources.getColor(R.color.normal_text_color))
            textView.setBackgroundResource(R.drawable.bg_frame_999_15)
        }
        textView.text = item.btnDetailText

    }
}
