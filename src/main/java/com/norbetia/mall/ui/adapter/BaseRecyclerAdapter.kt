/*
 * Each row inflates the same itemLayoutId, and each bind sets the row's click listener again
 * before handing the row's item, position and payloads to the subclass's convert.
 */
package com.norbetia.mall.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Plain RecyclerView adapter over a list the caller keeps (changes to it show after
 * notifyDataSetChanged), one layout for every row, and a row click listener.
 */
abstract class BaseRecyclerAdapter<T>(
    context: Context?,
    private val list: List<T>,
    private val itemLayoutId: Int
) : RecyclerView.Adapter<BaseViewHolder>() {

    interface OnItemClickListener {
        fun onItemClickListener(view: View?, i: Int)
    }

    /**
     * Null until set; while null, row clicks do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * item is null when position is past the end of the list, so implementations must handle null.
     */
    abstract fun convert(holder: BaseViewHolder?, item: T?, position: Int, payloads: MutableList<Any>)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row layout params built for it.
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A full bind passes empty payloads, so both bind paths end in the same convert call.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // The listener is replaced on every bind and reads the position at click time, so a row
        // that has moved still reports its current index.
        holder.itemView.setOnClickListener { v ->
            val index = holder.bindingAdapterPosition
            // NO_POSITION means the row is no longer tied to an adapter position, for example
            // while it is being removed; such clicks are dropped.
            if (index != RecyclerView.NO_POSITION) onItemClickListener?.onItemClickListener(v, index)
        }
        // getOrNull returns null instead of throwing when the caller has shrunk the list without
        // notifying the adapter.
        convert(holder, list.getOrNull(position), position, payloads)
    }

    /**
     * The count is read straight from the caller's list on each call.
     */
    override fun getItemCount(): Int = list.size
}
