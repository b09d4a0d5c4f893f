/*
 * Fetches the custom page info for id and publishes it to customPageInfo. On failure it sets
 * customPageInfo to null and shows the error message in a dialog whose single button finishes the
 * activity.
 */
package com.norbetia.mall.ui.home

import android.app.Activity
import com.norbetia.mall.widget.ConfirmDialog

suspend fun loadCustomPageInfo(viewModel: HomeViewModel,id:String,context:Activity){
    val result = viewModel.homeRepository.getCustomPageInfo(id)
    if (result.isSuccess) viewModel.customPageInfo.value = result.result else {
        viewModel.customPageInfo.value = null
        ConfirmDialog.Builder(context).message(result.message).title("提示")
            .setNegativeButtonVisible(false).setPositive { context.finish() }.build().show()
    }
}
