/*
 * Handles the Kepler open-app status callback by posting the work to the view model's mHandler.
 * Any status other than 1 clears mKelperTask and mHandler, so later statuses are not posted.
 * Status 3 or 4 opens WebActivity with the url, 2 and -1100 show a long toast, and 0 does nothing.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.jd.kepler.res.ApkResources
import com.kepler.jd.Listener.OpenAppAction
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.utils.ToastView

class HomeViewModelOpenAppAction(val viewModel: HomeViewModel):OpenAppAction {
    override fun onStatus(status: Int, url: String?) {
        // The ?. call skips the post entirely when mHandler is already null, so nothing in run()
        // executes after a non-1 status has cleared it.
        viewModel.mHandler?.post(
            object : Runnable {
                override fun run() {
                    if (status != 1) {
                        viewModel.mKelperTask = null
                        viewModel.mHandler = null
                    }
                    if (status == 3) {
                        LogUtils.d("您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status)
                        // The link is passed under the "url" extra; startActivity is skipped when
                        // mContext is null.
                        val intent = Intent(viewModel.mContext, WebActivity::class.java)
                        intent.putExtra("url", url)
                        viewModel.mContext?.startActivity(intent)
                    } else if (status == 4) {

                        LogUtils.d("url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status)
                        val intent = Intent(viewModel.mContext, WebActivity::class.java)
                        intent.putExtra("url", url)
                        viewModel?.mContext?.startActivity(intent)
                    } else if (status == 2) {
                        ToastView.showLong("呼起协议异常 ,code=" + status)
                    } else if (status == 0) {
                    } else if (status == -1100) {
                        // The toast text is the Kepler resource string kepler_check_net followed
                        // by the status code and the url.
                        ToastView.showLong(
                            ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status + " ,url=" + url
                        )
                    }
                }
            })
    }

}
