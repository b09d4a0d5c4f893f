/*
 * Supplies the SearchRepository from getInstance, backed by the SearchNetWork instance.
 */
package com.norbetia.mall.ui.search.vm

import com.norbetia.mall.data.SearchRepository
import com.norbetia.mall.data.http.SearchNetWork

internal object SearchRepositoryProvider :
    () -> SearchRepository {
    override fun invoke() =
        SearchRepository.getInstance(SearchNetWork.getInstance())
}
