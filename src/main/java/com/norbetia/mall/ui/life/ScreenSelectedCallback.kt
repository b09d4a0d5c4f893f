/*
 * Applies the filter dialog's choice to LifeFragment and reloads its shop list. The price index
 * picks the lower and upper bounds and sets the filter type, and the deal index picks the deal
 * type.
 */
package com.norbetia.mall.ui.life

class ScreenSelectedCallback(private val runnable: ShowScreenDialogRunnable) :
    (Int?, Int?) -> Unit {
    override fun invoke(priceRange: Int?, dealIndex: Int?) {
        when (priceRange) {
            0 -> {
                runnable.fragment.upper = 50
                runnable.fragment.lower = 0
                runnable.fragment.filterType = 1
            }
            1 -> {
                runnable.fragment.upper = 100
                runnable.fragment.lower = 50
                runnable.fragment.filterType = 1
            }
            2 -> {
                runnable.fragment.upper = 300
                runnable.fragment.lower = 100
                runnable.fragment.filterType = 1
            }
            // The last band has no upper bound. For example, index 3 queries from 300 upward,
            // while index 1 gives 50 to 100.
            3 -> {
                runnable.fragment.upper = null
                runnable.fragment.lower = 300
                runnable.fragment.filterType = 1
            }
            else -> {
                // A null or any other index clears both bounds and the filter type.
                runnable.fragment.upper = null
                runnable.fragment.lower = null
                runnable.fragment.filterType = null
            }
        }
        when (dealIndex) {
            0 -> {
                runnable.fragment.dealType = 1
            }
            1 -> {
                runnable.fragment.dealType = 2
            }
            else -> {
                runnable.fragment.dealType = null
            }
        }
        runnable.fragment.getShopList()
    }
}
