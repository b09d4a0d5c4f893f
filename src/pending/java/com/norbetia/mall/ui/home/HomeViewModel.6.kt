package com.norbetia.mall.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.network.entity.PddAuthBean
import com.norbetia.mall.ui.dialog.CustomDialog
import com.norbetia.mall.ui.search.vm.SearchViewModel
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.widget.ConfirmDialog

class HomeViewModel : SearchViewModel() {

    // <editor-fold defaultstate="collapsed" desc="多多引导 ">
    private var pddDialog: CustomDialog? = null

    /**
     * 标识 是判断首页 其他搜索 还是搜索中的 推荐商品
     */
    private var fromHomeRequestJumpUrl = true

    fun getCollageList(page:Int){
        launchOnlyResult(
            { getHomeRepository().getCollageList(page) },
            { collageList.value = it })
    }


    fun getCbwVipInfo(){
        launchOnlyResult(
            { getHomeRepository().getCbwVipInfo() },
            { cbwVipInfoList.value = it })
    }

    fun syncCbwInfo(invoke:() ->Unit){
        launchGo({
            with(getHomeRepository().syncCbwInfo()){
                if (isSuccess()) {
                    ToastView.showLong("升级成功")
                    // The callback runs only when the sync succeeds. On failure, the server
                    // message is shown instead.
                    invoke()
                }else {
                    ToastView.showLong(message)
                }
            }
        })
    }

    fun getPddStatus(context: Context, sortId: String,isFromActive: Boolean = false) {
        launchOnlyResult({ getDetailRepository().getPddStatus() }, {
            // A null result is treated as not authorized, so the auth URL is fetched and opened.
            if (it != null && it == true) {
                if (isFromActive) {
                    if (fromHomeRequestJumpUrl) {
                        getAvJumpUrl(sortId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
                    } else {
                        getMessageJumpUrl(sortId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
                    }
                } else {
                    getSortJumpUrl(sortId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
                }
            } else {
                getPddAuthUrl(context)
            }
        })
    }

    fun getPddStatusToShare(context: Activity, goodsSign: String,isUseToShare: Boolean) {
        // The goods sign is stored before the status check. The overload below passes an empty
        // string, which clears it.
        this.goodsSign = goodsSign
        launchOnlyResult({ getDetailRepository().getPddStatus() }, {
            if (it != null && it == true) {
                pddAuthSuccess.value = true
                MyApplication.setPddAuthDialog(false)
            } else {
                showPddDialog(context,isUseToShare)
            }
        })
    }

    fun getPddStatus(context: Activity, isUseToShare: Boolean) {
        getPddStatusToShare(context,"",isUseToShare)
    }

    fun getPddJumpUrl(goodsSign: String) {
        launchOnlyResult({ getDetailRepository().getPddJumpUrl(goodsSign) }, {
            pddJumpUrl.value = it
        })
    }

    fun getPddAuthUrl(context: Context) {
        launchOnlyResult({ getDetailRepository().getPddAuthUrl() }, {
            startToPdd(context, it)
            print("pddUrl = $it")
        })
    }

    // 拼多多判断是否有安装
    fun startToPdd(context: Context, pddUrlBean: PddAuthBean?) {
        val isInstallApp = AppUpdateUtil.isInstallApp(context, "com.xunmeng.pinduoduo")
        if (isInstallApp) {
            val uri = Intent()
            uri.data = Uri.parse(pddUrlBean?.schemaUrl)
            // The flag is needed because the context may be a non-Activity context, which cannot
            // start an activity without a new task.
            uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(uri)

        } else {
            val uri = Intent()
            uri.action = Intent.ACTION_VIEW
            uri.data = Uri.parse(pddUrlBean?.mobileUrl)
            context.startActivity(uri)
        }
    }

    fun showOpenWechatWindowTip(context: Context, sureBlock: () -> Unit) {
        ConfirmDialog.Builder(context)
                .setNegativeButtonVisible(false)
                .title(context.getString(R.string.tip))
                .message("如果无法唤起小程序，请先到设置打开微信悬浮窗权限")
                .setPositive { sureBlock() }
                .build()
                .show()
    }

    private var goodsSign ="" // 拼多多的商品ID
    fun showPddDialog(activity: Activity,isUseToShare: Boolean) {
        // The dialog is built once, with the first activity passed in, and reused by later calls.
        // Only the click listeners below are re-bound on each call.
        if (pddDialog == null) {
            // The dialog is the screen width minus 60dp. For example, a 1080px screen at density 3
            // gives 1080 - 180 = 900px.
            pddDialog = CustomDialog(activity,DisplayUtil.getScreenWidth(activity)- DisplayUtil.dp2px(activity,60f),0, R.layout.dialog_pdd_login,
                    R.style.LoadingDialogCenterStyle)
        }
        // Back and outside taps cannot close the dialog, so only iv_dismiss or btn_auth close it.
        pddDialog?.setCancelable(false)
        pddDialog?.setCanceledOnTouchOutside(false)


        val ivDismiss = pddDialog?.findViewById<ImageView>(R.id.iv_dismiss)
        ivDismiss?.setOnClickListener {
            pddDialog?.dismiss()
            MyApplication.setPddAuthDialog(false)
            // Closing without authorizing posts false, so observers can tell it apart from the
            // true posted after a successful status check.
            pddAuthSuccess.value = false
        }

        val btnAuth = pddDialog?.findViewById<Button>(R.id.btn_auth)
        btnAuth?.setOnClickListener {
            pddDialog?.dismiss()
            getPddAuthUrl(activity)
        }
        // This guard keeps repeated calls from showing a dialog that is already on screen.
        if(pddDialog!=null && pddDialog?.isShowing == false){
            pddDialog?.show()
        }
    }

    // </editor-fold>
}
