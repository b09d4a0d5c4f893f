/*
 * Forwards each status callback to the activity's mHandler as a DetailOpenAppStatusRunnable; a
 * null handler drops it.
 */
package com.norbetia.mall.ui.detail

import com.kepler.jd.Listener.OpenAppAction

class DetailOpenAppAction(val activity: DetailActivity) : OpenAppAction {
    override fun onStatus(status: Int, url: String?) {
        activity.mHandler?.post(DetailOpenAppStatusRunnable(this, status, url))
    }


}
