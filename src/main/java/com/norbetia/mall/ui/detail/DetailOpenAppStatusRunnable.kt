/*
 * Handles one open-app status on the detail activity's handler. It first clears the activity's
 * pending mKelperTask, then picks a reaction by status code: a fallback page, a toast, or nothing.
 */
package com.norbetia.mall.ui.detail

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.jd.kepler.res.ApkResources
import com.norbetia.mall.ui.WebActivity

class DetailOpenAppStatusRunnable(
    private val owner: DetailOpenAppAction,
    private val status: Int,
    private val url: String?
) : Runnable {
    override fun run() {

        // Status 1 keeps mKelperTask; every other code clears it, including codes the when below
        // ignores.
        if (status != 1)
            owner.activity.mKelperTask = null

        when (status) {
            //未安装京东app
            3 -> {
                LogUtils.d("您未安装京东app，你可以手动打开以下链接地址：$url" + " ,code=$status")
                // Codes 3 and 4 share this fallback: the url goes to WebActivity under the extra
                // key "url".
                val intent = Intent(owner.activity, WebActivity::class.java)
                intent.putExtra("url", url)
                owner.activity.startActivity(intent)
            }
            //打开页面白名单之外的url
            4 -> {
                LogUtils.d("url不在白名单，你可以手动打开以下链接地址：$url" + " ,code=$status")
                val intent = Intent(owner.activity, WebActivity::class.java)
                intent.putExtra("url", url)
                owner.activity.startActivity(intent)
            }
            //呼起协议异常
            2 -> {
                owner.activity.toast("呼起协议异常" + " ,code=$status")
            }
            0 -> {
            }
            -1100 -> {
                // The message comes from ApkResources by key "kepler_check_net", with code and url
                // appended.
                owner.activity.toast(
                    ApkResources.getSingleton().getString("kepler_check_net")
                            + " ,code=" + status + " ,url=" + url
                )
            }
            else -> {
                return
            }
        }
    }

}
