/*
 * Shows the sort options as selectable labels in a popup that opens with beCheckedPosition
 * selected. Picking a label stores its index, calls clickInvoke and dismisses. onDismiss then
 * calls clickInvoke again with the stored index, so a pick reports twice, while closing through
 * the X or outside reports the initial index once.
 */
package com.norbetia.mall.ui.me.circle

import android.content.Context
import android.widget.ImageView
import com.donkingliang.labels.LabelsView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.CircleSortBean

class CircleDialog(context: Context, var beCheckedPosition: Int, var sortList: List<CircleSortBean>, var clickInvoke: ((position: Int) -> Unit)) : PartShadowPopupView(context) {
    var position = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_circle
    }

    override fun onCreate() {
        super.onCreate()
        val labelView: LabelsView = findViewById(R.id.labelView)
        // Each label's text is its bean's name, and the !! throws NullPointerException if the data
        // or its name is null.
        labelView.setLabels(sortList) { label, position, data ->
            data?.name!!
        }
        position = beCheckedPosition
        labelView.setSelects(position)
        labelView.setOnLabelSelectChangeListener { _, labelData, isSelect, p ->
            if (!isSelect) return@setOnLabelSelectChangeListener
            position = p
            clickInvoke(p)
            dismiss()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        clickInvoke(position)
        super.onDismiss()
    }
}
