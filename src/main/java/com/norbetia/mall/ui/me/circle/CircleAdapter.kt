/*
 * Binds each Circle post into an item_circle row of a load-more list: avatar and goods images go
 * through ImageLoader, text fields show names, content and prices prefixed with "￥", createTime is
 * shown in friendly form, and a platform badge comes from the goods JSON. convert runs on every
 * bind and calls initImagesView, which turns the comma-separated imgUrl into ImageInfo entries for
 * a NineGridViewClickAdapter. Taps on the share button and the detail block are routed through the
 * adapter's child-click mechanism rather than handled here.
 */
package com.norbetia.mall.ui.me.circle

import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.Circle
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.utils.TimeUtils
import java.text.SimpleDateFormat

class CircleAdapter : BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.item_circle), LoadMoreModule {
    init {
        // Registering these ids makes BaseQuickAdapter forward taps on them to whatever
        // OnItemChildClickListener the host sets, with the row's position.
        addChildClickViewIds(R.id.btnShare, R.id.detailLayout)
    }

    override fun convert(holder: BaseViewHolder, item: Circle) {
        ImageLoader.loadCircleImage(context, item.avatarUrl, holder.getView(R.id.imgHead))
        ImageLoader.loadImage(context, item.goodsImage, holder.getView(R.id.imgGood))
        // A new formatter is built on every bind; createTime must match this pattern exactly,
        // since parse throws ParseException on a string such as a date without the time part.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        holder.setText(R.id.tvUserName, item.userName)
                .setText(R.id.tvTime, TimeUtils.formatFriendly(df.parse(item.createTime)))
                .setText(R.id.tvDesc, item.goodsName)
                .setText(R.id.tvPrice, item.content)
                .setText(R.id.tvPrice2, "￥${item.goodsPrice}")
                .setText(R.id.tvShareCommission, "￥${item.shareProfit}")
                .setText(R.id.tvBuyCommission, "￥${item.buyProfit}")
        initImagesView(holder, item)

        val layout2: LinearLayout = holder.getView(R.id.layout2)
        val layout3: LinearLayout = holder.getView(R.id.layout3)
        val view2: View = holder.getView(R.id.view2)
        val view3: View = holder.getView(R.id.view3)

        // Gson yields null for a null or empty string, which the safe call below treats as no
        // badge, but malformed JSON throws JsonSyntaxException out of convert.
        val platformInfo = GsonUtils.fromJson<Detail>(item.goodsInfoString, Detail::class.java)
        // Rows are recycled, so every branch sets all four views' visibility; a value outside 0 to
        // 8, or a post without goods (null goodsInfoString), sets nothing and keeps the previous
        // row's badge and visibility.
        when (platformInfo?.internalSourceType) {
            // Types 0 and 1 hide layout2, layout3 and their view2/view3 companions, while types 2
            // through 8 show them.
            0 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_taobao)
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                view2.visibility = View.GONE
                view3.visibility = View.GONE
            }
            1 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_tmall)
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                view2.visibility = View.GONE
                view3.visibility = View.GONE
            }
            2 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_jd)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            3 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_365)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            4 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_cpmall)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            5 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_taobaotejia)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            6 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_pinduoduo)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            7 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_youzan)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
            8 -> {
                holder.setImageResource(R.id.iconPlatform, R.drawable.icon_label_weipinhui)
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
                view3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The grid's visibility is set on both paths because rows are recycled and a previous post may
     * have hidden or shown it.
     */
    private fun initImagesView(holder: BaseViewHolder, item: Circle) {
        val rvImages: NineGridView = holder.getView(R.id.rvImages)
        val infoList = mutableListOf<ImageInfo>()
        val urlList = mutableListOf<String>()
        val urls = item.imgUrl
        // Blank means empty or whitespace-only, and such a post gets no grid at all.
        if (urls.isBlank()) {
            rvImages.visibility = View.GONE
            return
        }
        if (urls.contains(",")) {
            // split keeps empty segments and does not trim, so "a,,b" yields three entries, one an
            // empty URL, and "a, b" keeps the leading space in the second.
            val urlArr = urls.split(",")
            urlArr.forEach {
                urlList.add(it)
            }
        } else {
            urlList.add(urls)
        }
        urlList.forEach {
            val img = ImageInfo()
            // The same URL serves as thumbnail and full-size image, so the viewer shows no
            // higher-resolution version.
            img.thumbnailUrl = it
            img.bigImageUrl = it
            infoList.add(img)
        }
        rvImages.visibility = View.VISIBLE
        // A fresh adapter is attached on each bind, replacing whatever the recycled grid held.
        rvImages.adapter = NineGridViewClickAdapter(context, infoList)
    }
}
