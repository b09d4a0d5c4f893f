/*
 * Builds the home repository from the network singleton and the database's home local-data access,
 * and returns whatever HomeRepository.getInstance yields for them.
 */
package com.norbetia.mall.utils

import com.norbetia.mall.data.HomeRepository
import com.norbetia.mall.data.db.LinDatabase
import com.norbetia.mall.data.http.HomeNetWork

object InjectorUtil {

    fun getHomeRepository(): HomeRepository {
        return HomeRepository.getInstance(
            HomeNetWork.getInstance(),
            LinDatabase.getInstanse().homeLocaData()
        )
    }

}
