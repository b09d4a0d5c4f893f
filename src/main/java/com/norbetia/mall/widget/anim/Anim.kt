package com.norbetia.mall.widget.anim

/**
 * Animation MyEasyNavigationBar plays on the icon of the tab that gets selected.
 */
enum class Anim {
    /** No animation. */
    None,

    /** The icon grows a little and springs back. */
    CustomAnim
}
