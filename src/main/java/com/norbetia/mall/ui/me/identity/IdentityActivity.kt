/*
 * Shows a real-name identity form and runs verification through the Alipay app. On start it loads
 * saved identity: if a cert number exists, the fields are filled and locked and the form is
 * hidden; otherwise the form is shown. Submitting sends the ID and name to the view model, whose
 * aliInfo reply is kept and triggers a result query. A failed result opens Alipay through an
 * alipays deep link, and a return through onNewIntent with data queries the result again until
 * success finishes with RESULT_OK.
 */
package com.norbetia.mall.ui.me.identity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityIdentityBinding
import com.norbetia.mall.network.entity.AuthenticationBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.utils.InputTextManager
import java.net.URLEncoder

/**
 * 描述　: 实名认证
 */
class IdentityActivity : MyActivity<UserInfoViewModel, ActivityIdentityBinding>() {
    /**
     * Latest non-null verification info, read later to build the deep link; null until aliInfo
     * emits.
     */
    private var aliInfo: AuthenticationBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel.loadIdentityInfo()
        viewModel.identityInfo.observe(this) {
            // A null or blank cert number means not yet verified, so the editable form is shown.
            if (it.certNo.isNullOrBlank()) {
                mBinding.centerLayout.visibility = View.VISIBLE
                mBinding.bottomLayout.visibility = View.VISIBLE
            } else {
                mBinding.editId.setText(it.certNo)
                mBinding.editRealName.setText(it.certName)
                mBinding.editId.isEnabled = false
                mBinding.editId.setClearIconVisible(false)
                mBinding.editRealName.isEnabled = false
                mBinding.editRealName.setClearIconVisible(false)
                mBinding.bottomLayout.visibility = View.GONE
                mBinding.centerLayout.visibility = View.GONE
            }
        }
        InputTextManager.with(this)
            .addView(mBinding.editRealName)
            .addView(mBinding.editId)
            .setMain(mBinding.btnCommit)
            .build()

        mBinding.btnCommit.setOnClickListener {
            // Arguments go ID first, then name, both trimmed.
            viewModel.authentication(
                mBinding.editId.text.toString().trim(),
                mBinding.editRealName.text.toString().trim(),
            )
        }

        viewModel.aliInfo.observe(this) {
            if (it != null) {
                aliInfo = it
                // Queries right away, so an unfinished verification falls into the else branch
                // below and launches Alipay.
                viewModel.authenticationResult()
            }
        }

        viewModel.authenticationResult.observe(this) {
            if (it.isSuccess()) {
                toast(getString(R.string.certification_successful))
                setResult(RESULT_OK)
                finish()
            } else {
                if (hasApplication()) {
                    doVerify(aliInfo?.appId.toString(), aliInfo?.url.toString())
                } else {
                    toast("请先安装支付宝客户端后再继续完成认证")
                }
            }
        }
    }

    private fun doVerify(appId: String, url: String) {
        if (hasApplication()) {
            // Encoding keeps the page URL's own query characters inside one parameter of the
            // alipays link.
            val url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * 是否有支付宝
     * */
    private fun hasApplication(): Boolean {
        val packageManager = packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("alipays://")
        val list = packageManager.queryIntentActivities(
            intent,
            PackageManager.GET_RESOLVED_FILTER
        )
        // Any activity that resolves the alipays scheme counts as the app being installed.
        return list != null && list.size > 0
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the returning intent.
        setIntent(intent)
        // Only a return that carries data triggers another result query.
        if (intent!!.data != null){
            viewModel.authenticationResult()
        }
    }
}
