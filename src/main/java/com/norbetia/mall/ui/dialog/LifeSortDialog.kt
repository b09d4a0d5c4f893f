/*
 * Shows a drop-down menu of LifeSortBean entries in a RecyclerView through OneTextAdapter.
 * setListData fills the adapter, and onCreate sizes the list and attaches the tap handler. A tap
 * marks only the tapped entry as selected, reports its position, category and id, and closes the
 * menu. The height is chosen once, from the item count present when onCreate runs.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.LifeSortBean
import com.norbetia.mall.ui.adapter.OneTextAdapter
import com.norbetia.mall.utils.DisplayUtil

/**
 * @Description: 商品分类菜单
 */
class LifeSortDialog(context: Context) : PartShadowPopupView(context) {

    private var clickListener: ((Int, String,String) -> Unit)? = null
    /**
     * Lazy, so setListData and onCreate both reach the same adapter instance whichever runs first.
     */
    private val textAdapter by lazy { OneTextAdapter() }
    override fun onCreate() {
        super.onCreate()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val rvMenu = findViewById<RecyclerView>(R.id.rvMenu)
        rvMenu.layoutManager = LinearLayoutManager(rvMenu.context)
        rvMenu.adapter = textAdapter
        // With 8 or more items, for example 10, the list is fixed at 370dp and scrolls; with 7 or
        // fewer it wraps its content.
        if (textAdapter.data.size>=8){
            rvMenu.layoutParams.height = DisplayUtil.dp2px(context,370f)
        }else{
            rvMenu.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        textAdapter.setOnItemClickListener { adapter, view, position ->
            for (item in textAdapter.data){
                item.isSelected = false
            }
            textAdapter.getItem(position).isSelected = true
            clickListener?.invoke(position,textAdapter.getItem(position).category,textAdapter.getItem(position).id)
            dismiss()
        }
    }

    fun setListData(subSortList: ArrayList<LifeSortBean>) {
        // Replaces the adapter's whole list with the given entries.
        textAdapter.setList(subSortList)
    }

     fun setOnListClickListener(listener: ((Int, String,String) -> Unit)) {
        this.clickListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_life_menu
    }
}
