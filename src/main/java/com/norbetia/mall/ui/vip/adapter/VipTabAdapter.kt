/*
 * Shows one page of a shared VipInfo list in an AdapterView. currentIndex (counted from 0) picks
 * the page and pageSize sets its length, so each local position maps to list index position +
 * currentIndex * pageSize. Row views are reused through a holder stored in the view's tag.
 */
package com.norbetia.mall.ui.vip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.norbetia.mall.R
import com.norbetia.mall.network.entity.VipInfo

class VipTabAdapter constructor(context: Context?, private val subjectList: List<VipInfo>, private val currentIndex: Int, private val pageSize: Int) : BaseAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 有可能是最后一页 最后一页可能不够pageSize个数据
     * count 是指 这一页有多少个（可能这一页显示默认个数 也有可能最后一页显示剩余个数）
     */
    override fun getCount(): Int {
        // Example with 10 items and pageSize 4: page 0 gives 4 because 10 > 4, and page 2 gives 10
        // - 8 = 2 because 10 <= 12.
        return if (subjectList.size <= (currentIndex + 1) * pageSize) {
            subjectList.size - currentIndex * pageSize
        } else {
            pageSize
        }
    }

    override fun getItem(position: Int): Any {
        return subjectList[position + currentIndex * pageSize]
    }

    override fun getItemId(position: Int): Long {
        // Ids are indexes into the whole list, so they stay distinct across pages.
        return (position + currentIndex * pageSize).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder?
        var view = convertView
        // A fresh row is inflated only when no recycled view is offered; its subviews are looked
        // up once and kept in the tag for later reuse.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_vip_tab, parent, false)
            holder = ViewHolder()
            holder.tvTitle = view!!.findViewById(R.id.tv_title)
            holder.tvContent = view.findViewById(R.id.tv_content)
            holder.image = view.findViewById(R.id.image)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val pos = position + currentIndex * pageSize
        holder.tvTitle!!.text = subjectList[pos].title
        holder.tvContent!!.text = subjectList[pos].instructions
        val image = holder.image!!
        val icon = subjectList[pos].icon
        image.load(icon){
            placeholder(R.drawable.icon_mine_vip_grade_msrp_default)
            error(R.drawable.icon_mine_vip_grade_msrp_default)
        }
        return view
    }

    private inner class ViewHolder {
        var tvTitle: TextView? = null
        var tvContent: TextView? = null
        var image: ImageView? = null
    }
}
