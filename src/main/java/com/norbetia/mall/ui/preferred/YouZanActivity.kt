/*
 * Hosts a PreferredFragment in R.id.placeholder and hands it the activity's intent extras as
 * arguments. The title bar's back click, the system back key and destruction all go through that
 * fragment or end the activity. Each of these paths then posts a SendMessageEvent on the default
 * EventBus. Destruction also logs the user out of YouzanSDK.
 */
package com.norbetia.mall.ui.preferred

import android.os.Bundle
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityYouZanBinding
import com.norbetia.mall.event.SendMessageEvent
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.youzan.androidsdk.YouzanSDK
import org.greenrobot.eventbus.EventBus

class YouZanActivity : MyActivity<HomeViewModel, ActivityYouZanBinding>() {
    private var mFragment: PreferredFragment? = null

    companion object {
        const val CONFIG = "config"
        const val GOODS_DETAIL_URL: String = "youzanDetialUrl"
        const val KEY_URL = "url"
    }

    /**
     * The fragment is created and stored before the click handlers are registered, because both
     * back paths dereference mFragment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mFragment = PreferredFragment().apply {
            arguments = intent.extras
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.placeholder, mFragment!!)
                .commitAllowingStateLoss()
        // When the fragment's web view has history, this routes through onBackPressed so the
        // fragment can take the step. Otherwise the activity finishes directly.
        mBinding.titleView.setBackClick { if (mFragment!!.getWebView().canGoBack()) onBackPressed() else finish() }
        mBinding.titleView.setOptionClick { finish() }
    }

    fun setTitle(title: String) {
        mBinding.titleView.setTitle(title)
    }

    override fun onDestroy() {
        super.onDestroy()
        YouzanSDK.userLogout(this)
        EventBus.getDefault().post(SendMessageEvent("",0));
    }

    /**
     * The fragment handles back first. When it returns true, the activity neither posts the event
     * nor closes.
     */
    override fun onBackPressed() {
        if (mFragment != null && mFragment!!.onBackPressed()) {
            return
        }
        EventBus.getDefault().post(SendMessageEvent("",0));
        super.onBackPressed()
    }
}
