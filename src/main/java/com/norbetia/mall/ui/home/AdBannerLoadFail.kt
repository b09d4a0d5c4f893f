package com.norbetia.mall.ui.home

/**
 * Told when a banner made only of an ad could not load its ad.
 */
interface AdBannerLoadFail {
    /**
     * Called when the ad that alone makes up the banner failed to load.
     */
    fun onFail()
}
