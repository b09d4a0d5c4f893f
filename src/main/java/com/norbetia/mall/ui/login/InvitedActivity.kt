/*
 * Screen where the user types or scans an invite code and binds it to the account. Commit first
 * looks the code up, and a dialog shows the result; confirming that dialog binds the same trimmed
 * code. A successful bind stores the new tokens and the registerSuccess flag through SpUtil, then
 * closes the login screens and this one. The stored registerSuccess flag decides whether back,
 * close and skip are offered.
 */
package com.norbetia.mall.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityInvitedBinding
import com.norbetia.mall.event.FinishPageEvent
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.InvitedInfoDialog
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.ui.zxing.ScanCodeActivity
import org.greenrobot.eventbus.EventBus

/**
 * 描述 : 填写邀请码
 */
class InvitedActivity : MyActivity<LoginViewModel, ActivityInvitedBinding>(), View.OnClickListener {

    companion object {
        /**
         * Request code used when starting ScanCodeActivity; onActivityResult reads the scanned
         * text from the result.
         */
        const val SCAN_REQUEST_CODE = 17

        fun startAction(context: Context) {
            val intent = Intent(context, InvitedActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 布局id
     */
    override fun layoutId(): Int {
        return R.layout.activity_invited
    }

    /**
     * 初始化
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.iconClose.setOnClickListener(this)//关闭
        mBinding.imgScan.setOnClickListener(this)//扫一扫
        mBinding.btnCommit.setOnClickListener(this)//确定
        mBinding.tvBindText.setOnClickListener(this)
        // Keeps the commit button in step with the field, including text set from a scan result.
        mBinding.etBindCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only input, such as "   ", disables commit, so an empty code
                // is never looked up.
                mBinding.btnCommit.isEnabled = !s?.toString().isNullOrBlank()
            }

        })
    }

    override fun onBackPressed() {
        //只有注册成功后才允许返回
        if (SpUtil.decodeBoolean("registerSuccess") == true) {
            super.onBackPressed()
        }
    }

    /**
     * 加载数据
     */
    override fun initData() {
        // The close icon and the skip text only appear once registration has succeeded; otherwise
        // binding a code is the only way off this screen.
        val isVisible = SpUtil.decodeBoolean("registerSuccess") == true
        mBinding.tvBindText.visibility = if (isVisible) View.VISIBLE else View.GONE
        mBinding.iconClose.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewModel.apply {
            //绑定邀请码
            bindInviteCodeStatus.observe(this@InvitedActivity) {
                if (it!!.isSuccess()) {
                    toast(getString(R.string.bind_successfully))
                    // The access token is stored with a "bearer " prefix. The expiry and refresh
                    // token are stored beside it.
                    SpUtil.encode("token", "bearer " + it.result?.tokenResultVO?.value)
                    SpUtil.encode("expiration", it.result?.tokenResultVO?.expiration)
                    SpUtil.encode("newToken", it.result?.tokenResultVO?.refreshToken?.value)
                    // Overwrites the flag with the server's value, which governs back, close and
                    // skip the next time this screen opens.
                    SpUtil.encode("registerSuccess", it.result?.tokenResultVO?.additionalInformation?.registerSuccess)
                    // Closes every login-flow screen still open, then tells listeners by event and
                    // broadcast that login data should be refreshed.
                    ActivityUtils.finishActivity(WechatLoginActivity::class.java)
                    ActivityUtils.finishActivity(LoginPhoneActivity::class.java)
                    ActivityUtils.finishActivity(LoginActivity::class.java)
                    ActivityUtils.finishActivity(BindPhoneActivity::class.java)
                    EventBus.getDefault().post(FinishPageEvent(LoginActivity::class.java.name))
                    sendBroadcast(Intent("refreshDataAfterLogin"))
                    finish()
                } else {
                    toast(it.message)
                }
            }
            //查询邀请码信息
            inviteInfo.observe(this@InvitedActivity) {
                if (it.isSuccess()) {
                    // On a successful lookup, the dialog shows the code's details. Confirming it
                    // binds the field's current trimmed text, so editing the field while the
                    // dialog is open would bind the edited code.
                    val dialog = InvitedInfoDialog(this@InvitedActivity, true, it.result!!, "")
                    dialog.sureBlock {
                        viewModel.bindInviteCode(mBinding.etBindCode.text.toString().trim())
                    }
                    dialog.show()
                } else {
                    // On a failed lookup, the dialog shows the server message, and confirming it
                    // only dismisses it.
                    val dialog = InvitedInfoDialog(this@InvitedActivity, false, null, it.message)
                    dialog.sureBlock { dialog.dismiss() }
                    dialog.show()
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        val perms = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        when (v?.id) {
            R.id.iconClose -> {
                finish()
            }

            R.id.imgScan -> {
                XXPermissions.with(this).permission(perms).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // all is true only when every requested permission was granted; a partial
                        // grant only shows a toast and does not open the scanner.
                        if (all) {
                            val intent = Intent(this@InvitedActivity, ScanCodeActivity::class.java)
                            startActivityForResult(intent, SCAN_REQUEST_CODE)
                        } else {
                            toast("部分權限未申請成功")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                    }
                })
            }

            R.id.btnCommit -> { //确定
                viewModel.getInviteInfo(mBinding.etBindCode.text.toString().trim())
            }

            // Skip path: it leaves without binding a code, but still refreshes data and closes the
            // login screens. It binds the stored "mark" account only when that value is non-blank.
            R.id.tvBindText -> {
                sendBroadcast(Intent("refreshDataAfterLogin"))
                ActivityUtils.finishActivity(LoginActivity::class.java)
                ActivityUtils.finishActivity(LoginPhoneActivity::class.java)
                ActivityUtils.finishActivity(WechatLoginActivity::class.java)
                if (!SpUtil.decodeString("mark").isNullOrBlank()) {
                    viewModel.bindAccount(this, SpUtil.decodeString("mark").toString())
                }
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan leaves the field unchanged. Any other result replaces the field's text,
        // which re-runs the watcher above.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        val s = data?.getStringExtra("result_string")
        mBinding.etBindCode.setText(s)
    }
}
