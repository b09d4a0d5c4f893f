/*
 * Runs the WeChat sign-in screen. The user must tick the agreement box first, and then a throttled
 * tap starts WeChat authorization through WeChatUtil. The code that comes back as a
 * SendMessageEvent becomes a LoginViewModel.login request. The loginData observer saves the
 * returned token fields with SpUtil and routes the user by account state: to phone binding, to the
 * invitation screen, or to push tag and account binding before the login screens close with
 * RESULT_OK. Failure codes 25000 and 6012 open dialogs instead of a toast.
 */
package com.norbetia.mall.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityWechatBinding
import com.norbetia.mall.event.SendMessageEvent
import com.norbetia.mall.network.entity.LoginRequestBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.HookAgreementTipDialog
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.utils.WeChatUtil
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.utils.CountryCodeUtil
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WechatLoginActivity : MyActivity<LoginViewModel, ActivityWechatBinding>(), View.OnClickListener {

    /**
     * Milliseconds of the last accepted login tap; 0 means none yet, so the first tap is never
     * throttled.
     */
    private var currentTime = 0L

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel.setRuleSpan(this, findViewById(R.id.tvRule))
        findViewById<LinearLayout>(R.id.wechatLoginLayout).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPhoneLogin).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgLoginType).setOnClickListener(this)
        findViewById<ImageView>(R.id.ckRule).setOnClickListener(this)
        observeListener()
        notRegisterClipEvents()
    }

    private fun observeListener() {
        viewModel.loginData.observe(this, Observer {
            if (it.isSuccess()) {
                it.result?.apply {
                    MobclickAgent.onProfileSignIn(additionalInformation.mark)
                    // The token is stored with a "bearer " prefix, and all fields are saved before
                    // routing so that whichever screen opens next can read them.
                    SpUtil.encode("token", "bearer $value")
                    SpUtil.encode("expiration", expiration)
                    SpUtil.encode("newToken", refreshToken.value)
                    SpUtil.encode("mark", additionalInformation.mark)
                    SpUtil.encode("loginPhone", additionalInformation.mobile)
                    SpUtil.encode("registerSuccess", additionalInformation.registerSuccess)
                    // Branches are checked in order, so a missing phone binding wins over an
                    // unfinished registration; in the first three branches this activity stays
                    // open and no result is set.
                    when {
                        !additionalInformation.isBindMobile -> {
                            val intent = Intent(this@WechatLoginActivity,BindPhoneActivity::class.java)
                            startActivity(intent)
                        }
                        !additionalInformation.registerSuccess -> {
                            val intent = Intent(this@WechatLoginActivity,InvitedActivity::class.java)
                            startActivity(intent)
                        }
                        !additionalInformation.isInvitation -> {
                            val intent = Intent(this@WechatLoginActivity,InvitedActivity::class.java)
                            startActivity(intent)
                        }
                        else -> {
                            // A value saved under iosCode2 is used as the tag in place of the
                            // country code from CountryCodeUtil.
                            if (SpUtil.decodeString("iosCode2") != null){
                                viewModel.bindTag(this@WechatLoginActivity, SpUtil.decodeString("iosCode2")!!)
                            } else {
                                viewModel.bindTag(this@WechatLoginActivity,CountryCodeUtil.getCountryCode(this@WechatLoginActivity))
                            }
                            viewModel.bindAccount(this@WechatLoginActivity, additionalInformation.mark)
                            if (additionalInformation.isBindMobile && additionalInformation.registerSuccess
                                && additionalInformation.isInvitation){
                                sendBroadcast(Intent("refreshDataAfterLogin"))
                            }
                            // LoginActivity and LoginPhoneActivity are finished too, so going back
                            // does not land on another login screen.
                            setResult(RESULT_OK)
                            ActivityUtils.finishActivity(LoginActivity::class.java)
                            ActivityUtils.finishActivity(LoginPhoneActivity::class.java)
                            finish()
                        }
                    }
                }
            } else {
                // 25000 offers to bind the code kept under wxCode; 6012 asks first and then
                // repeats the login with the same code and the fourth argument true, where the
                // normal path sends false.
                if (it.code == 25000){
                    viewModel.showBindWechatDialog(this@WechatLoginActivity,"wx",SpUtil.decodeString("wxCode"))
                } else if (it.code == 6012) {
                    viewModel.showChangeWechatDialog(this,sureInvoke = {
                        viewModel.login(LoginRequestBean("wx",
                            1,SpUtil.decodeString("wxCode"), true,"","","","","",
                            "","", ""))
                    })
                } else {
                    toast(it.message)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechatLoginLayout -> {
                // Login is blocked until the agreement box is selected; the tip popup is anchored
                // to that box and toggled, so a second tap hides it.
                if (!mBinding.ckRule.isSelected) {
                    XPopup.Builder(this)
                        .atView(mBinding.ckRule)
                        .isClickThrough(true)//true可以点击
                        .offsetX(-19)//偏移
                        .hasShadowBg(false) // 去掉半透明背景
                        .asCustom(HookAgreementTipDialog(this))
                        .toggle() // 显示或隐藏
                } else {
                    if (currentTime > 0) {
                        // Whole seconds are compared, not milliseconds: taps at 10,900 ms and
                        // 14,100 ms give 14 - 10 = 4, which is rejected, and a rejected tap does
                        // not move currentTime.
                        if (System.currentTimeMillis()/1000 - currentTime/1000 < 5) {
                            toast("请勿在短时间内重复点击登录按钮")
                            return
                        }
                    }
                    currentTime = System.currentTimeMillis()
                    WeChatUtil.getInstance(this).wechatLogin()
                }
            }
            R.id.tvPhoneLogin -> {
                ActivityUtils.finishActivity(LoginActivity::class.java)
                startActivity(LoginPhoneActivity::class.java)
            }
            R.id.imgLoginType -> {
                // The current LoginActivity is finished before a new one is started with type
                // email, so only the new one stays on the back stack.
                ActivityUtils.finishActivity(LoginActivity::class.java)
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("type", "email")
                startActivity(intent)
            }
            R.id.ckRule -> {
                // The selected state is the agreement flag checked on login; the anim view is
                // hidden while the box is ticked and shown again when it is unticked.
                mBinding.ckRule.isSelected = !mBinding.ckRule.isSelected
                if (mBinding.ckRule.isSelected){
                    mBinding.anim.visibility = View.GONE
                } else {
                    mBinding.anim.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Called on the main thread for each posted SendMessageEvent; its message is sent as the
     * WeChat code with the fourth argument false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatLoginSuccess(event: SendMessageEvent) {
        viewModel.login(LoginRequestBean("wx", 1, event.message,
            false,"","","","","","","",""))
    }
}
