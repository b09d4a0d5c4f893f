/*
 * Shows a drop-down filter popup with two fixed label groups, price ranges and coupon types, and
 * remembers the position picked in each group. Each group's selection listener updates its
 * position field as labels are selected or deselected. Tapping confirm passes both positions to
 * the registered callback and closes the popup. Tapping reset clears both groups, passes null for
 * both and closes.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.norbetia.mall.R

/**
 * @Description: 生活页筛选
 */
class LifeScreenDialog(context: Context) : PartShadowPopupView(context) {

    private val priceList = arrayListOf<String>()
    private val couponList = arrayListOf<String>()
    /**
     * Receives the price position first and the coupon position second; either is null if that
     * group has not changed since the popup was created.
     */
    private var clickListener: ((Int?, Int?) -> Unit)? = null
    /**
     * Stays null until a price label's selection changes; after that it holds the selected index
     * or 999.
     */
    private var pricePosition: Int? = null
    private var couponPosition: Int? = null
    override fun onCreate() {
        super.onCreate()
        initPriceLabels()
        initCouponLabels()
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            clearStatus()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // If no listener was set, the safe call skips the callback and the popup still closes.
            clickListener?.invoke(pricePosition,couponPosition)
            dismiss()
        }
    }

    /**
     * The fields are set to 999, but the callback receives null for both, so a caller cannot see
     * 999 from reset.
     */
    fun clearStatus(){
        findViewById<LabelsView>(R.id.priceLabels).clearAllSelect()
        findViewById<LabelsView>(R.id.couponLabels).clearAllSelect()
        couponPosition = 999
        pricePosition = 999
        clickListener?.invoke(null,null)
        dismiss()
    }

    private fun initPriceLabels() {
        priceList.add("50元以下")
        priceList.add("50-100元")
        priceList.add("100-300元")
        priceList.add("300以上")
        findViewById<LabelsView>(R.id.priceLabels).setLabels(priceList)
        // Selecting "50-100元" stores 1, its index in priceList; deselecting any label stores 999.
        findViewById<LabelsView>(R.id.priceLabels).setOnLabelSelectChangeListener { label, data, isSelect, position -> pricePosition = if(isSelect){ position}else{999}
        }
    }

    private fun initCouponLabels() {
        couponList.add("优惠套餐")
        couponList.add("代金券")
        findViewById<LabelsView>(R.id.couponLabels).setLabels(couponList)
        // Works like the price listener: "代金券" gives 1 and a deselect gives 999.
        findViewById<LabelsView>(R.id.couponLabels).setOnLabelSelectChangeListener { label, data, isSelect, position -> couponPosition = if(isSelect){ position}else{999} }
    }

    fun setOnListClickListener(listener: ((Int?, Int?) -> Unit)) {
        this.clickListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_life_screen
    }
}
