/*
 * Shows a drop-down popup of 17 fixed order-type labels. Tapping a label stores its index and
 * text, passes both to the registered callback and closes the popup. The index follows the order
 * in which the labels are added, so index 0 is the first label.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.norbetia.mall.R

/**
 * @Description: 订单类型
 */
class OrderDetailDialog(context: Context) : PartShadowPopupView(context) {

    private var clickListener: ((Int, String) -> Unit)? = null
    private var labelsView:LabelsView? = null
    /**
     * Updated on every tap together with labelText; nothing else in this class reads either field.
     */
    private var index = 0
    private var labelText = ""
    override fun onCreate() {
        super.onCreate()
        labelsView = findViewById(R.id.labels)
        val labelName = ArrayList<String>();
        labelName.add("全部订单")
        labelName.add("橙宝网")
        labelName.add("DFS")
        labelName.add("淘宝客")
        labelName.add("365淘券")
        labelName.add("365电影票")
        labelName.add("365肯德基")
        labelName.add("京东")
        labelName.add("美团")
        labelName.add("拼多多")
        labelName.add("淘油宝")
        labelName.add("优选")
        labelName.add("Sofo")
        labelName.add("VIP充值")
        labelName.add("唯品会")
        labelName.add("365特权")
        labelName.add("合伙人")
        labelsView?.setLabels(labelName)
        labelsView?.setOnLabelClickListener(object : LabelsView.OnLabelClickListener {
            override fun onLabelClick(
                label: TextView?,
                data: Any?,
                position: Int
            ) {
                // Each label's data is its own string from labelName, so the text reported is the
                // label itself.
                labelText = data.toString()
                index = position
                // Fourth label tapped: position 3 and its text are passed; with no listener set
                // the popup just closes.
                clickListener?.invoke(position,labelText)
                dismiss()
            }
        })
    }

    /**
     * Replaces any earlier listener; only the latest one is called on a tap.
     */
    fun setLabelClickListener(listener: ((Int,String) -> Unit)) {
        this.clickListener = listener
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_order_detail
    }

}
