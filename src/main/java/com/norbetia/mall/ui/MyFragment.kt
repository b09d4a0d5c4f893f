package com.norbetia.mall.ui

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.dravevel.mvvm.base.BaseFragment
import com.dravevel.mvvm.base.BaseViewModel
import com.dravevel.mvvm.utils.SpUtil
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.norbetia.mall.R
import com.norbetia.mall.ui.login.LoginActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The app's fragments: BaseFragment plus the login state, the refresh header and the skeleton.
 */
abstract class MyFragment<VM : BaseViewModel, DB : ViewBinding> : BaseFragment<VM, DB>() {

    /** Logged in while a token is stored. */
    fun isLogin(): Boolean = !SpUtil.decodeString("token").isNullOrEmpty()

    /** True when logged in; otherwise opens the login screen. */
    fun checkLogin(): Boolean {
        // A missing or empty token counts as logged out.
        if (isLogin()) return true
        startActivity(LoginActivity::class.java)
        // Returns false right after opening login, so the caller must stop its action.
        return false
    }

    fun setRefreshAnim(layout: SmartRefreshLayout, isDark: Boolean, @ColorRes bgColor: Int = 0) {
        // A bgColor of 0 keeps the header's current background.
        applyRefreshAnim(layout, isDark, bgColor)
    }

    /** Shows the skeleton [layout] over [view] until hide() is called. */
    fun initPreViewLayout(view: View, @LayoutRes layout: Int): SkeletonScreen {
        // Shimmer sweeps take 2000 ms at angle 0.
        return Skeleton.bind(view).load(layout).duration(2000).color(R.color.shimmer_color).angle(0).show()
    }
}
