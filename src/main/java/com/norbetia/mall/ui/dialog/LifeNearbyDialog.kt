/*
 * Shows a two-column area picker in a partial-shadow popup. The left list holds the districts of a
 * LifeMarketAreaBean plus the synthetic 附近 and 热门商圈 rows, and the right list holds the areas of
 * the chosen district. setData inserts those rows, restores the earlier choice by name and fills
 * both adapters. A left tap swaps the right list; a right tap reports ids and texts to the
 * listener and dismisses the popup, after which onDismiss re-reads the isSelected flags kept in
 * marketData.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravevel.mvvm.utils.SpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.AreaInfo
import com.norbetia.mall.network.entity.HotArea
import com.norbetia.mall.network.entity.LifeMarketAreaBean

/**
 * 生活圈选择商圈
 */
class LifeNearbyDialog(context: Context) : PartShadowPopupView(context) {
    /**
     * District id and name of the current left choice, set by a left tap, by a name match in
     * setData and by onDismiss.
     */
    private var leftId = ""
    private var leftText = ""
    private val leftAdapter: LeftAdapter by lazy {
        LeftAdapter()
    }
    private var otherCity = false
    private val rightAdapter: RightAdapter by lazy {
        RightAdapter()
    }
    private var marketData: LifeMarketAreaBean? = null
    /**
     * Receives leftId, leftText, rightId and rightText, in that order, on each right-list tap.
     */
    private var clickListener: ((String, String, String, String) -> Unit)? = null
    private var rightId = ""
    private var rightText = ""

    /**
     * The synthetic rows have empty ids, so code recognises them by comparing district text with
     * these labels.
     */
    companion object {
        const val ADD_TEXT_LOCAL = "附近"
        const val ADD_TEXT_HOT = "热门商圈"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_life_nearby
    }

    override fun onCreate() {
        super.onCreate()
        initLeftRecyclerView()
        initRightRecyclerView()
    }

    /**
     * Where several rows are flagged, the last one in the list wins; with none flagged, the
     * previous values stay.
     */
    override fun onDismiss() {
        super.onDismiss()
        marketData?.regionInfos?.forEach {
            if (it.isSelected) {
                leftId = it.districtId
                leftText = it.district
            }
        }
        marketData?.regionInfos?.forEach { region ->
            region.regionInfoList.forEach {
                if (it.isSelected) {
                    rightText = it.region
                    rightId = it.id
                }
            }
        }
    }

    /**
     * leftText and rightText are matched by name, not id. The synthetic rows go into
     * marketData.regionInfos itself, so the caller's list changes too.
     */
    fun setData(marketData: LifeMarketAreaBean, leftText: String, rightText: String, otherCity: Boolean) {
        this.otherCity = otherCity
        this.marketData = marketData
        val hotRegionInfos = mutableListOf<HotArea>().apply {
            add(HotArea("", "", false))
        }
        // addAll copies references, so flagging items here also flags the HotArea objects in
        // marketData.hotRegionInfos; the empty entry added below exists only in this copy.
        val hotMarketList = mutableListOf<HotArea>().apply {
            addAll(marketData.hotRegionInfos)
        }
        hotMarketList.forEach {
            if (rightText == it.region) {
                it.isSelected = true
            }
        }
        hotMarketList.add(HotArea("", "", false))
        // Counts the regions already flagged; when leftText is 热门商圈, any region counts.
        var selectNum = 0
        marketData.regionInfos.forEach {
            if (it.isSelected || leftText == ADD_TEXT_HOT) {
                selectNum++
            }
        }
        // Compares the stored location city id with the stored city id as text; the 附近 row is
        // added only when they are equal.
        var isSameCity = "${SpUtil.decodeString("cityLocationId")}" == "${SpUtil.decodeString("cityId")}"
        // Example: with no region flagged and the same city, 附近 comes first, preselected, holding
        // 附近, 500m, 1km, 3km and 5km, with the entry equal to rightText flagged. With a region
        // flagged, 附近 is added unselected and holds one empty entry.
        if (selectNum==0 && isSameCity) {
            val nearbyList = mutableListOf<HotArea>().apply {
                add(HotArea("", ADD_TEXT_LOCAL, false))
                add(HotArea("", "500m", false))
                add(HotArea("", "1km", false))
                add(HotArea("", "3km", false))
                add(HotArea("", "5km", false))
            }
            nearbyList.forEach {
                if (it.region == rightText) {
                    it.isSelected = true
                }
            }
            marketData.regionInfos?.add(0, AreaInfo("", ADD_TEXT_LOCAL, nearbyList, true))
        }else if (isSameCity) {
            marketData.regionInfos?.add(0, AreaInfo("", ADD_TEXT_LOCAL, hotRegionInfos, false))
        }

        // With otherCity, the 热门商圈 row goes to index 0, ahead of any 附近 row. It is preselected
        // when rightText is 热门商圈 and no hot area has that name, and row 0 is flagged whenever
        // selectNum is 0.
        if (otherCity) {
            val hotMarketList = mutableListOf<HotArea>().apply {
                addAll(marketData.hotRegionInfos)
            }
            var hotSelect = 0
            hotMarketList.forEach {
                if (it.region == rightText) {
                    it.isSelected = true
                    hotSelect++
                }
            }
            if (rightText == ADD_TEXT_HOT) {
                marketData.regionInfos?.add(0, AreaInfo("", ADD_TEXT_HOT, hotMarketList, hotSelect == 0))
            } else {
                marketData.regionInfos?.add(0, AreaInfo("", ADD_TEXT_HOT, hotMarketList, false))
            }
            if (selectNum == 0) {
                marketData.regionInfos!![0].isSelected = true
            }
        } else {
            // Index 1 is valid only if the list already holds a row, such as the 附近 row added
            // above.
            marketData.regionInfos?.add(1, AreaInfo("", ADD_TEXT_HOT, hotMarketList, false))
        }

        // Restores the left choice by name and shows that row's areas on the right; if nothing
        // matches, the right list keeps its earlier content.
        marketData.regionInfos.forEachIndexed { index, info ->
            if (leftText == info.district) {
                info.isSelected = true
                this.leftId = info.districtId
                this.leftText = info.district
                rightAdapter.setList(marketData.regionInfos[index].regionInfoList)
            }
        }

        leftAdapter.setList(marketData.regionInfos)
    }

    private fun initLeftRecyclerView() {
        val leftRecyclerView = findViewById<RecyclerView>(R.id.rvLeft)
        leftRecyclerView.layoutManager = LinearLayoutManager(leftRecyclerView.context)
        leftRecyclerView.adapter = leftAdapter
        // Leaves only the tapped row flagged. 附近 gets a fresh distance list with nothing flagged,
        // and 热门商圈 gets a fresh copy of hotRegionInfos without the empty entry. Any other row gets
        // its regionInfoList at the same position, because the left adapter was filled from
        // marketData.regionInfos.
        leftAdapter.setOnItemClickListener { _, _, position ->
            for (areaInfo in leftAdapter.data) {
                areaInfo.isSelected = false
            }
            leftAdapter.getItem(position).isSelected = true
            leftText = leftAdapter.getItem(position).district
            leftId = leftAdapter.getItem(position).districtId
            if (leftText == ADD_TEXT_LOCAL) {
                val list = mutableListOf<HotArea>().apply {
                    add(HotArea("", ADD_TEXT_LOCAL, false))
                    add(HotArea("", "500m", false))
                    add(HotArea("", "1km", false))
                    add(HotArea("", "3km", false))
                    add(HotArea("", "5km", false))
                }
                rightAdapter.setList(list)
            } else if (leftText == ADD_TEXT_HOT) {
                val list = mutableListOf<HotArea>().apply {
                    if (marketData != null) {
                        addAll(marketData!!.hotRegionInfos)
                    }
                }
                rightAdapter.setList(list)
            } else {
                if (marketData != null && marketData?.regionInfos != null && marketData!!.regionInfos.size > 0) {
                    rightAdapter.setList(marketData?.regionInfos!![position].regionInfoList)
                }
            }
            leftAdapter.notifyDataSetChanged()
        }
    }

    private fun initRightRecyclerView() {
        val rightRecyclerView = findViewById<RecyclerView>(R.id.rvRight)
        rightRecyclerView.layoutManager = LinearLayoutManager(rightRecyclerView.context)
        rightRecyclerView.adapter = rightAdapter
        rightAdapter.setOnItemClickListener { _, _, position ->
            for (hotArea in rightAdapter.data) {
                hotArea.isSelected = false
            }
            // Leaves only the tapped area flagged. leftText is then reset from the flags of the
            // first two left rows, where the synthetic rows sit; for a district, the name from the
            // last left tap stays.
            rightAdapter.getItem(position).isSelected = true
            // Assumes row 0 exists; row 1 is read only when the left list holds at least two rows.
            if (leftAdapter.getItem(0).isSelected && leftAdapter.getItem(0).district == ADD_TEXT_LOCAL) {
                leftText = ADD_TEXT_LOCAL
            } else if (leftAdapter.data.size > 1 && leftAdapter.getItem(1).isSelected && leftAdapter.getItem(1).district == ADD_TEXT_HOT) {
                leftText = ADD_TEXT_HOT
            }
            rightId = rightAdapter.getItem(position).id
            rightText = rightAdapter.getItem(position).region
            rightAdapter.notifyDataSetChanged()
            // Reports ids and texts before dismissing; leftId is the district id of the last left
            // tap, or of the row selected by setData or the previous dismiss.
            clickListener?.invoke(leftId, leftText, rightId, rightText)
            dismiss()
        }
    }

    fun setOnListClickListener(listener: (String, String, String, String) -> Unit) {
        clickListener = listener
    }


    /**
     * Gives the flagged district a white background and pink text, and the others grey text on a
     * light background. The flag is read at bind time, which is why each tap calls
     * notifyDataSetChanged.
     */
    class LeftAdapter : BaseQuickAdapter<AreaInfo, BaseViewHolder>(R.layout.item_text) {
        override fun convert(holder: BaseViewHolder, item: AreaInfo) {
            holder.setText(R.id.textView, item.district)
            if (item.isSelected) {
                holder.setBackgroundColor(R.id.textView, Color.WHITE)
                holder.setTextColor(R.id.textView, context.resources.getColor(R.color.pinkTheme))
            } else {
                holder.setTextColor(R.id.textView, context.resources.getColor(R.color.color_373737))
                holder.setBackgroundColor(R.id.textView, context.resources.getColor(R.color.color_f7f7f7))
            }
        }
    }


    /**
     * Marks the chosen area by text colour only.
     */
    class RightAdapter : BaseQuickAdapter<HotArea, BaseViewHolder>(R.layout.item_text) {
        override fun convert(holder: BaseViewHolder, item: HotArea) {
            holder.setText(R.id.textView, item.region)
            if (item.isSelected) {
                holder.setTextColor(R.id.textView, context.resources.getColor(R.color.pinkTheme))
            } else {
                holder.setTextColor(R.id.textView, context.resources.getColor(R.color.color_373737))
            }
        }
    }
}
