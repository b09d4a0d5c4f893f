/*
 * Binds each HomeSortListBean to a category card with a header and a nested four-column grid of
 * its buttons. convert styles the header, then initGridView builds a fresh NavigationMenuAdapter
 * for the inner RecyclerView, pads the button list to whole rows and sends clicks out through the
 * callback stored by setOnMenuItemClick. Padding entries are empty ContentDetail objects, which
 * the inner adapter draws as placeholder cells and the click handler ignores.
 */
package com.norbetia.mall.ui.navigation.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arjinmc.recyclerviewdecoration.RecyclerViewGridSpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.ContentDetail
import com.norbetia.mall.network.entity.HomeSortListBean
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.ImageLoader

class NewNavigateSortDetailAdapter : BaseQuickAdapter<HomeSortListBean, BaseViewHolder>(R.layout.item_new_navigation_sort_detail) {

    override fun convert(holder: BaseViewHolder, item: HomeSortListBean) {
        val txName = holder.getView<TextView>(R.id.tvName)
        txName.text = item.categoryName

        val classLayout = holder.getView<LinearLayout>(R.id.classLayout)
        // Only the first card in the list gets the light background, brown text and hot-style side
        // icons; every other position gets the dark background, white text and plain side icons.
        // Both branches set all three, so recycled cards do not mix styles.
        if(holder.layoutPosition == 0){//热销爆品
            classLayout.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_normal_10_ffe3ab,
                null
            )
            txName.setTextColor(context.resources.getColor(R.color.color_976537))
            txName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.resources,R.drawable.icon_privilege_hot_left_default,null)
                , null
                , ResourcesCompat.getDrawable(context.resources,R.drawable.icon_privilege_hot_right_default,null)
                ,null)
        }else{
            txName.setTextColor(context.resources.getColor(R.color.white))
            classLayout.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_normal_10_333,
                null
            )
            txName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(context.resources,R.drawable.icon_privilege_left_default,null)
                , null
                , ResourcesCompat.getDrawable(context.resources,R.drawable.icon_privilege_right_default,null)
                ,null)
        }

        initGridView(holder,item)
    }

    /**
     * Receives the id, jumpType and jumpParameter of a tapped grid entry; it stays null until
     * setOnMenuItemClick is called, and until then taps do nothing.
     */
    private var itemDataInvoke:((id:String?,type:Int?,parameter:String?)->Unit)? = null
    fun setOnMenuItemClick(itemClick:((id:String?,type:Int?,parameter:String?)->Unit)?){
        itemDataInvoke = itemClick
    }

    private fun initGridView(holder: BaseViewHolder,item:HomeSortListBean){
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val adapter = NavigationMenuAdapter()
        // The inner RecyclerView is reused when the card is rebound, so this guard adds the 8dp
        // spacing decoration only once instead of stacking another one on each bind.
        if(recyclerView.itemDecorationCount<1){
            recyclerView.addItemDecoration(
                RecyclerViewGridSpaceItemDecoration.Builder(recyclerView.context)
                    .marginHorizontal(DisplayUtil.dp2px(recyclerView.context,8f))
                    .marginVertical(DisplayUtil.dp2px(recyclerView.context,8f))
                    .create()
            )
        }
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context,4)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, view, position ->
            if(adapter.getItem(position).name.isNullOrBlank()) return@setOnItemClickListener
            itemDataInvoke?.invoke(adapter.getItem(position).id,adapter.getItem(position).jumpType,adapter.getItem(position).jumpParameter)
        }

        val menuList = ArrayList<ContentDetail>().apply { addAll(item.buttonList) }

        // Pads the list to a multiple of four so the last grid row is full: 5 buttons leave
        // remainder 1 and gain 3 blanks to make 8, 7 buttons gain 1 to make 8, and 0 or 8 buttons
        // gain none.
        if(menuList.size%4 == 1){
            menuList.add(ContentDetail())
            menuList.add(ContentDetail())
            menuList.add(ContentDetail())
        }else if(menuList.size%4 == 2){
            menuList.add(ContentDetail())
            menuList.add(ContentDetail())
        }else if(menuList.size%4 == 3){
            menuList.add(ContentDetail())
        }
        adapter.setList(menuList)
    }

    private class NavigationMenuAdapter : BaseQuickAdapter<ContentDetail, BaseViewHolder>(R.layout.item_menu_sort_detail){
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: ContentDetail) {
            // A null or blank name marks a padding entry, which is drawn with the fixed
            // placeholder icon, fixed text and a grey name color in place of loaded content.
            if(item.name.isNullOrBlank()){
                val imgIcon = holder.getView<ImageView>(R.id.imgIcon)
                imgIcon.setImageResource(R.drawable.icon_privilege_expect_default)
                holder.setText(R.id.tvName,"敬请期待")
                holder.setTextColor(R.id.tvName,ResourcesCompat.getColor(context.resources,R.color.color_C2C2C2,null))
            }else{
                holder.setText(R.id.tvName,item.name)
                holder.setText(R.id.tvDesc,item.description)
                val imgIcon = holder.getView<ImageView>(R.id.imgIcon)
                ImageLoader.loadImage(context, item.imageUrl, imgIcon)
            }
        }
    }
}
