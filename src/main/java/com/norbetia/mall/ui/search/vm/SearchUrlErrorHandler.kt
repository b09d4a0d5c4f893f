/*
 * Error callback for the search URL request that takes no action.
 */
package com.norbetia.mall.ui.search.vm

import com.dravevel.mvvm.network.ResponseThrowable

internal object SearchUrlErrorHandler : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {

    }

}
