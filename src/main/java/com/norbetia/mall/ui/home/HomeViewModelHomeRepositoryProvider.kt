/*
 * Singleton factory whose every invocation returns the HomeRepository supplied by InjectorUtil.
 */
package com.norbetia.mall.ui.home

import com.norbetia.mall.data.HomeRepository
import com.norbetia.mall.utils.InjectorUtil

object HomeViewModelHomeRepositoryProvider:() -> HomeRepository{
    override fun invoke(): HomeRepository {
        return InjectorUtil.getHomeRepository()
    }
}
