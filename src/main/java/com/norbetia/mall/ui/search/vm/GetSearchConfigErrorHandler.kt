/*
 * Error callback for the search config request that takes no action.
 */
package com.norbetia.mall.ui.search.vm

import com.dravevel.mvvm.network.ResponseThrowable

internal object GetSearchConfigErrorHandler : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {

    }
}
