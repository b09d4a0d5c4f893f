/*
 * Shows a bottom sheet listing withdrawal types, each row with its name and an icon picked by
 * `payType`. `setData` loads the rows into the adapter, and `onCreate` attaches that adapter to
 * the list. Tapping a row passes the row's position to the constructor callback and then closes
 * the sheet. The cancel button only closes it.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.WithdrawType
import com.norbetia.mall.utils.CoilImageLoader

/**
 * `clickType` gets the adapter position, not the `WithdrawType`, so the caller maps it back to the
 * list it gave to `setData`.
 */
class BottomListDialog(context: Context, private var clickType: (Int) -> Unit) :
    BottomPopupView(context) {

    private var rvList: RecyclerView? = null
    private var tvCancel: TextView? = null
    private var typeList = mutableListOf<WithdrawType>()
    /**
     * Because the adapter is built lazily, a `setData` call made before `onCreate` fills the same
     * adapter that `onCreate` later attaches.
     */
    private val typeAdapter by lazy { DialogAdapter() }

    override fun onCreate() {
        super.onCreate()
        rvList = findViewById(R.id.rvList)
        tvCancel = findViewById(R.id.tvCancel)
        rvList?.layoutManager = LinearLayoutManager(context)
        rvList?.adapter = typeAdapter
        // The callback runs before `dismiss`, so the caller handles the choice while the sheet is
        // still open.
        typeAdapter.setOnItemClickListener { _, _, position ->
            clickType(position)
            dismiss()
        }
        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_list
    }

    fun setData(typeList: MutableList<WithdrawType>) {
        this.typeList = typeList
        // `setList` replaces the adapter's whole contents rather than appending to them.
        typeAdapter.setList(typeList)
    }

    private class DialogAdapter : BaseQuickAdapter<WithdrawType, BaseViewHolder>(
        R.layout.item_text_list
    ) {

        override fun convert(holder: BaseViewHolder, item: WithdrawType) {
            // Only the last row hides its divider; with three items, position 2 equals 3 - 1. The
            // else branch turns the divider back on because holders are reused for other rows.
            if (holder.layoutPosition == data.size - 1){
                holder.setVisible(R.id.line,false)
            }else{
                holder.setVisible(R.id.line, true)
            }
            holder.setText(R.id.tvText, item.name)
            // Only `payType` values 1 to 4 load an icon; for any other value nothing is loaded
            // into `ivIcon`.
            when (item.payType) {
                1 -> {
                    CoilImageLoader.loadImage(
                        holder.getView<ImageView>(R.id.ivIcon),
                        R.drawable.icon_mine_msrp_account_list_alipay
                    )
                }
                2 -> {
                    CoilImageLoader.loadImage(
                        holder.getView<ImageView>(R.id.ivIcon),
                        R.drawable.icon_mine_msrp_account_list_wechat
                    )
                }
                3 -> {
                    CoilImageLoader.loadImage(
                        holder.getView<ImageView>(R.id.ivIcon),
                        R.drawable.icon_mine_msrp_account_list_paypal
                    )
                }
                4 -> {
                    CoilImageLoader.loadImage(
                        holder.getView<ImageView>(R.id.ivIcon),
                        R.drawable.icon_mine_msrp_account_list_unionpay
                    )
                }
            }
        }
    }
}
