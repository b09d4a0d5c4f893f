/*
 * Supplies a new HomeActiveAdapter on every invocation, usable wherever a factory function is
 * expected.
 */
package com.norbetia.mall.ui.life

import com.norbetia.mall.ui.home.adapter.HomeActiveAdapter

object HomeActiveAdapterFactory : () -> HomeActiveAdapter {
    override fun invoke(): HomeActiveAdapter {
        return HomeActiveAdapter()
    }
}
