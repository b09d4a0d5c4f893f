/*
 * Singleton factory whose every invocation returns DetailRepository.getInstance built over
 * DetailNetWork.getInstance().
 */
package com.norbetia.mall.ui.home

import com.norbetia.mall.data.DetailRepository
import com.norbetia.mall.data.http.DetailNetWork

object HomeViewModelDetailRepositoryProvider:() -> DetailRepository{
    override fun invoke(): DetailRepository {
        return DetailRepository.getInstance(DetailNetWork.getInstance())
    }
}
